/*
 * Shows a five-page swipeable help guide of images h1 to h5 in a ViewPager. A close button starts
 * hidden and is handed to the page listener together with this activity.
 */
package ir.pririvik.jokbazar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Vector;

public class Help extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		ViewPager pager = (ViewPager) findViewById(R.id.pager_help);
		Vector<View> pages = new Vector();
		ImageView i1 = new ImageView(this);
		ImageView i2 = new ImageView(this);
		ImageView i3 = new ImageView(this);
		ImageView i4 = new ImageView(this);
		ImageView i5 = new ImageView(this);
		i1.setImageResource(R.drawable.h1);
		i2.setImageResource(R.drawable.h2);
		i3.setImageResource(R.drawable.h3);
		i4.setImageResource(R.drawable.h4);
		i5.setImageResource(R.drawable.h5);
		pages.add(i1);
		pages.add(i2);
		pages.add(i3);
		pages.add(i4);
		pages.add(i5);
		pager.setAdapter(new HelpPagerAdapter(this, context, pages));
		Button btnClose = (Button)findViewById(R.id.btn_report_cm);
		// The button is hidden before any page change. HelpPageListener holds a reference to it,
		// and HelpCloseListener handles its click.
		btnClose.setVisibility(View.GONE);
		btnClose.setOnClickListener(new HelpCloseListener(this));
		pager.setOnPageChangeListener(new HelpPageListener(this,btnClose));
	}
	
	/**
	 * Assigned when the instance is constructed, before onCreate runs, so it is already set when
	 * passed to the adapter.
	 */
	Context context = this;
}
