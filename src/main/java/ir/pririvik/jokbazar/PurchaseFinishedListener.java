/*
 * Handles a finished purchase. On failure it logs and shows a toast. For the "jokbazar_vip" SKU it
 * starts UpgradeVipTask, marks the user VIP in memory and in preferences, replaces VIP prompts
 * with the badge on the main screen and panel, then consumes the purchase through the billing
 * service.
 */
package ir.pririvik.jokbazar;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class PurchaseFinishedListener implements billing.PurchaseListener{
	final UserPanel panel;

	PurchaseFinishedListener(UserPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onPurchaseFinished(billing.BillingResult result, billing.Purchase info) {
        if (result.isFailure()){
            Log.d("ChiChi", "Error purchasing: " + result);
            Toast.makeText(panel.getApplicationContext(), "خرید با شکست مواجه شد", Toast.LENGTH_SHORT).show();
        }
        else if (info.getSku().equals("jokbazar_vip")) {
            new UpgradeVipTask(panel).execute(new String[0]);
            Splash.userGold = 1;
            panel.savePrefInt("user_gold", 1);
            MainActivity.vipText.setVisibility(View.GONE);
            MainActivity.vipLogoImage.setVisibility(View.GONE);
            MainActivity.authorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip, 0, 0, 0);
            Toast.makeText(panel.context, "کاربر ویژه شدید", Toast.LENGTH_SHORT).show();
			if(panel.showVipDialog)
				panel.nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vip, 0, 0, 0);
			try {
				// consume the purchase through the billing service
				panel.spareHelper.consumePurchase(3, panel.getPackageName(), info.getToken());
			} catch (RemoteException e) {
				e.printStackTrace();
			}

        }
		
	}
}
