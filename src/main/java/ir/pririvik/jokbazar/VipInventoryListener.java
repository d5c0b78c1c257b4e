/*
 * Callback for an in-app billing inventory query. On failure it logs the result and returns,
 * leaving userPanel.spareFlag2 unchanged. On success it sets spareFlag2 to whether the inventory
 * holds a purchase of jokbazar_vip, then logs the outcome.
 */
package ir.pririvik.jokbazar;

import android.util.Log;

import billing.BillingResult;
import billing.Inventory;
import billing.InventoryListener;

    class VipInventoryListener implements InventoryListener {
        final UserPanel userPanel;

        VipInventoryListener(UserPanel userPanel) {
            this.userPanel = userPanel;
        }

        @Override
        public void onQueryFinished(BillingResult result, Inventory inventory) {
            Log.d("ChiChi", "Query inventory finished.");
            if (result.isFailure()) {
                Log.d("ChiChi", "Failed to query inventory: " + result);
                return;
            }
            Log.d("ChiChi", "Query inventory was successful.");
            userPanel.spareFlag2 = inventory.hasPurchase("jokbazar_vip");
            Log.d("ChiChi", "User is " + (userPanel.spareFlag2 ? "PREMIUM" : "NOT PREMIUM"));
            Log.d("ChiChi", "Initial inventory query finished; enabling main UI.");
        }
    }
