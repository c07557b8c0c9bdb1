/*
 * Retrofit service for the product list. One POST sends a ProductListRequest body and puts a
 * pagination key into the path. The interface also exposes the base path both as its own constant
 * and through a companion singleton.
 */
package in.calteria.productlist.api;

import in.calteria.productlist.data.ProductListRequest;
import in.calteria.productlist.data.ProductListResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface ProductListApi {

	@NotNull
	public static final Companion COMPANION = Companion.INSTANCE;

	/**
	 * The {next} segment is filled with PAGINATION_NEXT_KEY, URL-encoded by default; for example,
	 * key "p2" gives ".../pagination_v1/p2". The leading slash makes the path start at the host
	 * root, ignoring any path in the base URL.
	 */
	@POST("/api/gateway/proxy/page/v1/appui/product_list/version/pagination_v1/{next}")
	public abstract Object getProductList(@Body @NotNull ProductListRequest productListRequest, @Path(value = "next") @NotNull String PAGINATION_NEXT_KEY, @NotNull Continuation<? super Response<ProductListResponse>> continuation);

	/**
	 * Same text as Companion.PRODUCT_LIST_BASE_URL; both must change together.
	 */
	@NotNull
	public static final String PRODUCT_LIST_BASE_URL = "/api/gateway/proxy/page/v1/appui/product_list/version/pagination_v1/";
	final public static class Companion {

		@NotNull
		public static final String PRODUCT_LIST_BASE_URL = "/api/gateway/proxy/page/v1/appui/product_list/version/pagination_v1/";
		@NotNull
		private static final String PRODUCT_LIST_API_URL = "/api/gateway/proxy/page/v1/appui/product_list/version/pagination_v1/{next}";

		/**
		 * Single instance, reachable through COMPANION.
		 */
		static final Companion INSTANCE = new Companion();
		private Companion() {
		}
	}
}
