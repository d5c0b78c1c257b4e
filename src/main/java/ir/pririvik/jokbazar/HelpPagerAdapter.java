/*
 * Pager adapter over a fixed Vector of prebuilt pages. Each page's key object is the View itself,
 * added to the container when instantiated and removed when destroyed, so isViewFromObject is
 * plain equality.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Vector;

public class HelpPagerAdapter extends PagerAdapter
{

	final Help help;

	private Vector items;

	public HelpPagerAdapter(Help help, Context context, Vector items)
	{
		super();
		this.help = help;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Entries must be View instances; the same view is added again each time its position is
		// instantiated, which works because destroyItem detaches it first.
		View view = (View) items.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

}
