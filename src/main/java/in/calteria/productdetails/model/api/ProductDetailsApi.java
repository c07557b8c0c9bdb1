/*
 * Retrofit service with one call that POSTs a ProductDetailsRequest as the body and yields the
 * Response wrapping a ProductDetailsResponse.
 */
package in.calteria.productdetails.model.api;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface ProductDetailsApi {

	/**
	 * The Continuation receives the Response, so Kotlin callers see this as one suspending call.
	 */
	@POST(ProductDetailsApiKt.PRODUCT_DETAIL_API)
	Object getProductDetails(@Body @NotNull ProductDetailsRequest productDetailsRequest,
							 @NotNull Continuation<? super Response<ProductDetailsResponse>> continuation);
}
