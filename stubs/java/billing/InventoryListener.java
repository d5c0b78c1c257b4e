/* Stand-in for the store's in-app billing helper library (inventory query callback). No store is reached. */
package billing;

public interface InventoryListener {
	void onQueryFinished(BillingResult result, Inventory inventory);
}
