/*
 * Opens the app's store page through an ACTION_EDIT intent, saves the preference "rate" as 1 and
 * closes itself without showing a layout.
 */
package ir.pririvik.jokbazar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class SetPoint extends Activity {
    private void savePreference(String key, int value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(SetPoint.this);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse("http://cafebazaar.ir/app/ir.pririvik.jokbazar"));
        startActivity(intent);
        // Reached only if startActivity did not throw, for example ActivityNotFoundException when
        // no app handles the intent.
        savePreference("rate", 1);
        finish();
    }
}
