package ir.pririvik.jokbazar;

import android.view.View;
import android.widget.Button;

class HelpPageListener implements android.support.v4.view.ec
{

	final Help help;

	private final Button pageButton;

	@Override
	public void a(int arg0)
	{
		Button button;
		switch (arg0)
		{
			case 4:
				button = (Button) pageButton;
				button.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void a(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void b(int arg0)
	{
	}

	HelpPageListener(Help help, Button button)
	{
		super();
		this.help = help;
		this.pageButton = button;
	}

}
