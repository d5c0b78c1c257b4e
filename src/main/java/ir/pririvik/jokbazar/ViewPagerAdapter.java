/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each page's key object is the view itself,
 * added to the container when instantiated and removed when destroyed.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Vector;

public class ViewPagerAdapter extends PagerAdapter {

    final MainActivity activity;
    /**
     * A raw Vector whose elements are cast to View, so it must hold only views.
     */
    private Vector pages=null;

    public ViewPagerAdapter(MainActivity activity, Context context,Vector data) {
        super();
        this.activity=activity;
        pages=data;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {

        // The count follows the vector's current size; after changing the vector, the pager needs
        // notifyDataSetChanged.
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = (View) pages.get(position);
        // A view can have only one parent, so destroyItem must remove a page before it is added
        // again.
        container.addView(v);
        return v;
    }


    @Override
    public boolean isViewFromObject(View container, Object object) {

        // Matching works because instantiateItem returns the page view itself as the key object.
        return container.equals(object);

    }
}
