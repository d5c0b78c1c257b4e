/*
 * Stand-in for the store's billing service interface (the AIDL stub that the store app's service
 * returns when bound); the store app is not rebuilt. consumePurchase removes a purchase that a test
 * marked paid with billing.BillingHelper.setPaid.
 */
package com.store.billing.service;

import android.os.IBinder;
import android.os.RemoteException;

public class BillingServiceStub {
	public static BillingServiceStub asInterface(IBinder binder) {
		return new BillingServiceStub();
	}

	/** Answers 0 (ok) when a paid purchase had this token, else 8 (item not owned). */
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
		return billing.BillingHelper.consume(purchaseToken) ? 0 : 8;
	}
}
