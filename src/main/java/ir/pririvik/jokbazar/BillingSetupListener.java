/*
 * When billing setup completes, logs the outcome and then asks the panel's billing helper for the
 * inventory, with results going to panel.inventoryListener.
 */
package ir.pririvik.jokbazar;

import android.util.Log;

class BillingSetupListener implements billing.SetupListener {
	final UserPanel panel;
	
	BillingSetupListener(UserPanel panel){
		this.panel = panel;
	}
	@Override
	public void onSetupFinished(billing.BillingResult result) {
        Log.d("ChiChi", "Setup finished.");

        if (!result.isSuccess()) {
            Log.d("ChiChi", "Problem setting up In-app Billing: " + result);
        }
        // The inventory is queried even when setup failed; a failure is only logged.
        panel.billingHelper.queryInventory(panel.inventoryListener);
    }

}
