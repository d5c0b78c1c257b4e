/*
 * Keeps the panel's billing-service interface in step with the binding: on connect the binder is
 * wrapped into panel.spareHelper, and on disconnect that field is set back to null.
 */
package ir.pririvik.jokbazar;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.store.billing.service.BillingServiceStub;

class BillingServiceConnection implements ServiceConnection {
	final UserPanel panel;
	
	BillingServiceConnection(UserPanel panel){
		this.panel = panel;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		panel.spareHelper = BillingServiceStub.asInterface(service);
		
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		panel.spareHelper = null;
		
	}

}
