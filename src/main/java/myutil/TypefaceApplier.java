/*
 * Walks a view tree recursively and sets the font from the asset "yekan.ttf" on each TextView it
 * reaches, descending into every ViewGroup. A typeface is created from the assets again for each
 * text view. Any exception, such as a missing asset, is swallowed, and the views not yet reached
 * are left unchanged.
 */
package myutil;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Applies the yekan font to every text view under the given view
 * 
 */
public class TypefaceApplier {
	public void applyTypeface(Context context, View v) {

		try {

			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					applyTypeface(context, child);
				}

			} else if (v instanceof TextView) {
				((TextView) v).setTypeface(Typeface.createFromAsset(
						context.getAssets(), "yekan.ttf"));
			} else if (v instanceof EditText) {
				((EditText) v).setTypeface(Typeface.createFromAsset(
						context.getAssets(), "yekan.ttf"));
			}
		} catch (Exception e) {
		}

	}
}
