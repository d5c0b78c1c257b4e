package navdrawer;

/**
 * One entry of the navigation drawer: its title and icon.
 */
public class NavItem {
	String title;
	int icon;

	public NavItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}
}
