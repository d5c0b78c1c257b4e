/* Stand-in for the store's in-app billing helper library (purchase flow callback). No store is reached. */
package billing;

public interface PurchaseListener {
	void onPurchaseFinished(BillingResult result, Purchase info);
}
