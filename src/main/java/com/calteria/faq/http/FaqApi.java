/*
 * Retrofit interface whose single call POSTs a FaqRequest body and emits the FaqResponse through
 * an RxJava Single.
 */
package com.calteria.faq.http;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FaqApi {
    @NotNull
    @POST("/api/gateway/proxy/messenger/v4/getSupportOptions")
    Single<FaqResponse> getFaqs(@Body @NotNull FaqRequest faqRequest);
}
