/*
 * Shows an about screen that lists other apps and wires a logo image and three underlined text
 * links to click listeners. onCreate inflates the layout, looks up the views, underlines the
 * links, fills the list through AboutAdapter with the title array, gives each clickable view its
 * own listener object, and last applies a typeface across the main layout. openAppPage maps a list
 * position to a store web address and hands it to the system as a view intent. The titles, the
 * icons and its switch cases follow the same order, one entry for each position from 0 to 20.
 */
package ir.pririvik.jokbazar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import myutil.TypefaceApplier;

public class About extends Activity {


	/**
	 * Escaped display titles for the list, 21 entries. Position i here lines up with appIcons[i]
	 * and with case i in openAppPage, so an entry added or moved in one place has to be matched in
	 * the other two.
	 */
	String appTitles[] = {"\u0645\u062c\u0644\u0647 \u063a\u0631\u0648\u0628",
			"\u0628\u0627\u0646\u06a9 \u067e\u06cc\u0627\u0645\u06a9 \u0648 \u0633\u0631\u06af\u0631\u0645\u06cc",
			"\u0641\u0627\u0644 \u0627\u0628\u062c\u062f", "\u067e\u0631\u0633\u0634 \u06cc\u0627\u0631",
			"\u0639\u0627\u0634\u0642\u0627\u0646\u0647 \u0647\u0627", "\u06a9\u0644\u06cc\u0646\u06cc\u06a9",
			"\u0645\u062c\u0644\u0647 \u0644\u0627\u063a\u0631\u06cc+\u0645\u062d\u0627\u0633\u0628\u0647 \u06a9\u0627\u0644\u0631\u06cc",
			"\u0628\u062f\u0646\u0633\u0627\u0632\u06cc \u0647\u0645\u0631\u0627\u0647",
			"250 \u0632\u0646\u06af \u0627\u0633 \u0627\u0645 \u0627\u0633", "\u0647\u062a\u0644 \u06cc\u0627\u0628",
			"\u062a\u0646\u0627\u0633\u0628 \u0627\u0646\u062f\u0627\u0645 \u0628\u0627\u0646\u0648\u0627\u0646",
			"\u0686\u0647\u0631\u0647 \u062e\u0648\u0627\u0646\u06cc",
			"\u0637\u0627\u0644\u0639 \u0628\u06cc\u0646\u06cc \u0627\u0632\u062f\u0648\u0627\u062c",
			"\u0645\u0639\u062c\u0632\u0647 \u0627\u062f\u0648\u06cc\u0647 \u0647\u0627",
			"\u067e\u06cc\u0634\u06af\u06cc\u0631\u06cc \u0628\u0647\u062a\u0631 \u0627\u0632 \u062f\u0631\u0645\u0627\u0646",
			"\u0632\u06cc\u0628\u0627 \u06a9\u0644\u0627\u0645", "\u0628\u06cc\u0648\u06af\u0631\u0627\u0641\u06cc",
			"\u062d\u0633\u0627\u0628 \u0645\u0646",
			"\u0645\u0631\u062c\u0639 \u0628\u06cc\u0645\u0627\u0631\u06cc \u0647\u0627",
			"\u0622\u0645\u0648\u0632\u0634 \u062d\u0644 \u0633\u0648\u062f\u0648\u06a9\u0648",
			"\u067e\u0627\u0632\u0644 15"};
	/**
	 * Drawable ids in the same order as appTitles, also 21 entries.
	 */
	int appIcons[] = {R.drawable.sunset,R.drawable.banksargarmi,R.drawable.abjad,R.drawable.porseshyar,R.drawable.asheghaneha,R.drawable.clinic,R.drawable.slim,R.drawable.badansazi_hamrah,R.drawable.ringtones,R.drawable.hotelyab,R.drawable.badansazi_banovan,R.drawable.facereading,R.drawable.talebini,R.drawable.adviye,R.drawable.pishgiri,R.drawable.zibakalam,R.drawable.biography,R.drawable.hesabman,R.drawable.bimariha,R.drawable.soduku,R.drawable.pazzel15};
	ListView menuList;
	ImageView logoImage;
	TextView link3View;
	TextView link2View;
	TextView link4View;

	/**
	 * Wraps the web address for the given position in an ACTION_VIEW intent and starts it, so the
	 * system picks a handler such as a browser. An index with no matching case falls through the
	 * switch and nothing happens; that covers any negative index and anything from 21 up. Index 2,
	 * for example, parses its address into a Uri and starts exactly one activity.
	 */
	final void openAppPage(int index)
	{
		switch(index)
		{
			case 0:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.sunsetclub")));
				break;

			case 1:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.banksargarmi?l=fa")));
				break;

			case 2:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.abjadfal")));
				break;

			case 3:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.porseshyar")));
				break;

			case 4:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.asheghaneha")));
				break;

			case 5:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.clinic?l=fa")));
				break;

			case 6:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.webs.groapp.slimmagazine")));
				break;

			case 7:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.badansazihamrah?l=fa")));
				break;

			case 8:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.smsringtone")));
				break;

			case 9:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.webs.groapp.iranhotel")));
				break;

			case 10:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.womenbody?l=fa")));
				break;

			case 11:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.facereading?l=fa")));
				break;

			case 12:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.taleezdevaj?l=fa")));
				break;

			case 13:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.adviye?l=fa")));
				break;

			case 14:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.pishgiri")));
				break;

			case 15:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.webs.groapp.zibakalaam")));
				break;

			case 16:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.example.biography")));
				break;

			case 17:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.pririvik.myaccount?l=fa")));
				break;

			case 18:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.diseases")));
				break;

			case 19:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.solvesudoku")));
				break;

			case 20:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.pazzle15")));
				break;
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		menuList = (ListView)findViewById(R.id.list_slidermenu);
		logoImage = (ImageView)findViewById(R.id.image_logo);
		link3View = (TextView)findViewById(R.id.textView3);
		link2View = (TextView)findViewById(R.id.textView2);
		link4View = (TextView)findViewById(R.id.textView4);
		// OR-ing the underline flag into the current paint flags keeps whatever flags the view
		// already has instead of replacing them.
		link3View.setPaintFlags(link3View.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		link2View.setPaintFlags(link2View.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		link4View.setPaintFlags(link4View.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		menuList.setAdapter(new AboutAdapter(About.this, About.this, appTitles));

		// Each clickable view gets its own listener class holding this activity, so the logo and
		// the three links can each act differently.
		logoImage.setOnClickListener(new AboutLinkListener(this));
		link2View.setOnClickListener(new OpenSiteClickListener(this));
		link3View.setOnClickListener(new LinkClickListener(this));
		link4View.setOnClickListener(new Link4ClickListener(this));

		RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.rel_Main_about);
		// This runs last so the typeface reaches views already inflated under the main layout.
		new TypefaceApplier().applyTypeface(this, mainLayout);

	}

	/**
	 * Both values are static, so they outlive a single About instance and every instance in the
	 * process shares them; -1 lies below any valid list position.
	 */
	static int lastShownPosition = -1;
	static int slideSide = 1;
}
