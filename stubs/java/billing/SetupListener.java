/* Stand-in for the store's in-app billing helper library (setup callback). No store is reached. */
package billing;

public interface SetupListener {
	void onSetupFinished(BillingResult result);
}
