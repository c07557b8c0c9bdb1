/*
 * Fetches checkout data (final confirmation, ETA, quick-pay data and two kinds of recommendation
 * widget) from five injected API wrappers and returns each reply as a Result. Each method switches
 * to the IO dispatcher with withContext and hands its API call as a lambda to the inherited
 * getResult. Callers can therefore suspend on them from any coroutine context. The methods share
 * no state and need no call order.
 */
package `in`.calteria.checkout.repository

import `in`.core.checkout.model.EtaApiResponse
import `in`.core.checkout.model.QuickPayData
import `in`.core.checkout.model.RecommendationTabListData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.checkout.http.FinalConfirmationRequest
import `in`.calteria.checkout.http.FinalConfirmationResponse
import `in`.calteria.checkout.wrapper.EtaApi
import `in`.calteria.checkout.wrapper.FinalConfirmationApi
import `in`.calteria.checkout.wrapper.QuickPayApi
import `in`.calteria.checkout.wrapper.RecommendationApi
import `in`.calteria.checkout.wrapper.RevampedRecommendationApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import javax.inject.Inject

/**
 * The five wrappers are supplied by injection, and each method uses exactly one of them.
 */
class CheckoutRepository @Inject constructor(private val finalConfirmationApi: FinalConfirmationApi,
    private val recommendationApi: RecommendationApi,
    private val etaApi: EtaApi,private val quickPayApi: QuickPayApi,private val revampedRecommendationApi: RevampedRecommendationApi):BaseApiSource() {

    suspend fun callFinalConfirmation(request: FinalConfirmationRequest):Result<FinalConfirmationResponse>{
        return withContext(Dispatchers.IO){
            getResult{finalConfirmationApi.getFinalConfirmation(request)}
        }
    }
    /**
     * The nullable request is passed through unchanged alongside the caller-supplied url.
     */
    suspend fun fetchEta(url: String, request : String?): Result<EtaApiResponse> {
        return withContext(Dispatchers.IO){
            getResult { etaApi.fetchEta(url,request) }
        }
    }

    suspend fun getQuickPayData(url: String, requestPayload: String): Result<QuickPayData> {
        return withContext(Dispatchers.IO){
            getResult{quickPayApi.fetchQuickPayData(url, requestPayload)}
        }
    }

    /**
     * This has the same IO-dispatcher and getResult wrapping as the other methods, but it sends
     * only a URL and no payload.
     */
    suspend fun getRecommendationWidget(dynamicUrl: String): Result<RecommendationTabListData> = withContext(Dispatchers.IO){
        getResult { recommendationApi.getRecommendationWidget(dynamicUrl) }
    }

    suspend fun getRevampedRecommendationWidget(url: String, requestPayload: JSONObject?): Result<RevampedRecommendation> {
        return withContext(Dispatchers.IO){
            getResult{revampedRecommendationApi.fetchRecommendationData(url, requestPayload)}
        }
    }
}
