/*
 * Starts the Search screen with the submitted query and collapses the search view; typing itself
 * gets the default behaviour.
 */
package ir.pririvik.jokbazar;

import android.content.Intent;
import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    private final SearchView searchView;

    SearchQueryListener(MainActivity activity, SearchView searchView) {
        this.activity=activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false lets the SearchView apply its default handling of text changes.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // the submit callback fires twice per search; act on every other call only
        if (activity.searchSubmitCount % 2 == 0) {
            // The query and mode 0 are passed through static fields of MainActivity, not as intent
            // extras.
            MainActivity.searchQuery = query;
            MainActivity.searchMode = 0;
            Intent searchIntent = new Intent(
                    activity.appContext, Search.class);
            activity.startActivity(searchIntent);
            searchView.onActionViewCollapsed();
        }
        // The counter rises on every call, so calls 1, 3 and 5 (counts 0, 2, 4) act and calls 2
        // and 4 are ignored.
        activity.searchSubmitCount = activity.searchSubmitCount + 1;
        return false;
    }
}
