/*
 * Click handler that finishes the Help activity it was built with.
 */
package ir.pririvik.jokbazar;

import android.view.View;

class HelpCloseListener implements View.OnClickListener
{

	final Help help;

	HelpCloseListener(Help help)
	{
		super();
		this.help = help;
	}

	@Override
	public void onClick(View v)
	{
		help.finish();
	}

}
