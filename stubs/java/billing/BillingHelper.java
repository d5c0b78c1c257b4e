/*
 * Stand-in for the store's in-app billing helper that UserPanel holds (the store app and its billing
 * service are not rebuilt). No store is reached and no key is used. It answers unpaid: setup succeeds,
 * the inventory holds no purchase and a purchase flow finishes with a failure. Only a test's own call
 * to setPaid(sku) makes the store report that sku as paid, until the purchase is consumed.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BillingHelper {
	static final Map<String, Purchase> paid = new HashMap<String, Purchase>();

	public BillingHelper(Context context) {
	}

	/** Test hook: the store reports sku as paid, so a purchase flow for it succeeds. */
	public static void setPaid(String sku) {
		paid.put(sku, new Purchase(sku, "token-" + sku));
	}

	/** Removes the paid purchase that has this token; true when there was one. */
	public static boolean consume(String token) {
		for (Purchase p : paid.values()) {
			if (p.token.equals(token)) {
				paid.remove(p.sku);
				return true;
			}
		}
		return false;
	}

	public void startSetup(SetupListener listener) {
		listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
	}

	public void queryInventory(InventoryListener listener) {
		listener.onQueryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."),
				new Inventory(paid));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener) {
		Purchase purchase = paid.get(sku);
		if (purchase == null)
			listener.onPurchaseFinished(new BillingResult(BillingResult.ERROR, "Purchase failed: " + sku + " was not paid."), null);
		else
			listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"), purchase);
	}
}
