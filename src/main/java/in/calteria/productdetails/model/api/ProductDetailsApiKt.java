/*
 * Holds the product details endpoint path; with no leading slash, Retrofit resolves it relative to
 * the base URL's path.
 */
package in.calteria.productdetails.model.api;

import org.jetbrains.annotations.NotNull;

public final class ProductDetailsApiKt {

	@NotNull
	public static final String PRODUCT_DETAIL_API = "api/gateway/proxy/page/v1/appui/pdp/version/pagination_v1/";
}
