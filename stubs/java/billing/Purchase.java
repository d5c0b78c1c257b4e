/* Stand-in for the store's in-app billing helper library (a purchase record). No store is reached. */
package billing;

public class Purchase {
	final String sku;
	final String token;

	Purchase(String sku, String token) {
		this.sku = sku;
		this.token = token;
	}

	public String getSku() {
		return sku;
	}

	public String getToken() {
		return token;
	}
}
