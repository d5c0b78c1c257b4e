/* Stand-in for the store's in-app billing helper library (result of a billing call). No store is reached. */
package billing;

public class BillingResult {
	static final int OK = 0;
	static final int ERROR = 6;

	final int response;
	final String message;

	BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response: " + response + ")";
	}
}
