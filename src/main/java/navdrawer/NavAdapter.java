package navdrawer;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds the navigation drawer entries. MainActivity builds it but attaches it to no view.
 */
public class NavAdapter {
	Context context;
	ArrayList<NavItem> items;

	public NavAdapter(Context context, ArrayList<NavItem> items) {
		this.context = context;
		this.items = items;
	}
}
