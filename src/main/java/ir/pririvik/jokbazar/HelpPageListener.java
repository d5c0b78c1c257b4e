/*
 * Watches the help pager and makes the given button visible once page index 4 is selected; other
 * pages and scroll events do nothing, and this class never hides the button again.
 */
package ir.pririvik.jokbazar;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

class HelpPageListener implements ViewPager.OnPageChangeListener
{

	final Help help;

	private final Button pageButton;

	@Override
	public void onPageSelected(int arg0)
	{
		switch (arg0)
		{
			case 4:
				pageButton.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

	HelpPageListener(Help help, Button button)
	{
		super();
		this.help = help;
		this.pageButton = button;
	}

}
