/*
 * Click handler for the About screen that opens a fixed web address in whichever app handles
 * ACTION_VIEW, started through the About activity it holds.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// About Activity
class AboutLinkListener implements View.OnClickListener
{

	final About about;

	AboutLinkListener(About about)
	{
		super();
		this.about = about;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("http://www.developer.example"));
		about.startActivity(intent);
	}

}
