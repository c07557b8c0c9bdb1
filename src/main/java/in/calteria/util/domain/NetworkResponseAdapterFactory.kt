package `in`.calteria.util.domain

import logging.LogInterface
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NetworkResponseAdapterFactory(private val logger: LogInterface) : CallAdapter.Factory() {

  override operator fun get(
    returnType: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit
  ): CallAdapter<*, *>? {
    // Returning null lets Retrofit try the next factory for return types other than Call.
    if (getRawType(returnType) != Call::class.java) {
      return null
    }
    // check first that the return type is `ParameterizedType`
    check(returnType is ParameterizedType) {
      "return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>"
    }
    // get the response type inside the `Call` type
    return getNetworkResponseAdapterFactory(returnType, annotations, retrofit)
  }

  private fun getNetworkResponseAdapterFactory(
    type: ParameterizedType,
    annotations: Array<out Annotation>,
    retrofit: Retrofit
  ): CallAdapter<*, *>? {
    // For Call<NetworkResponse<Foo, Bar>> this is NetworkResponse<Foo, Bar>, and the upper bound
    // also resolves `out` wildcards.
    val responseType: Type = getParameterUpperBound(0,
        type)
    // if the response type is not NetworkResponse then we can't handle this type, so we return null
    if (getRawType(responseType) != NetworkResponse::class.java) {
      return null
    }
    // the response type is NetworkResponse and should be parameterized
    check(responseType is ParameterizedType) { "Response must be parameterized as NetworkResponse<Foo> or NetworkResponse<out Foo>.if you want are expecting empty Body response or error response, please set Unit,Void and Nothing will throw error" }
    check(responseType.actualTypeArguments.size == 2) { "NetworkResponse should have both Type Arguments" }
    val successBodyType = getParameterUpperBound(0, responseType)
    val errorBodyType = getParameterUpperBound(1, responseType)
    // The error type gets its own converter; a null skipPast starts the search at the first
    // registered converter.
    val errorBodyConverter = retrofit.nextResponseBodyConverter<Any>(
        null,
        errorBodyType,
        annotations)
    // Any is used because the real types are only known here as reflective Type values.
    return NetworkResponseAdapter<Any, Any>(
        successType = successBodyType,
        errorBodyConverter = errorBodyConverter,
        logger = logger
    )
  }
}
