/*
 * Creates MainPageApi from an injected Retrofit instance and hands back the Activity this module
 * was constructed with.
 */
package `in`.calteria.homepage.di

import android.app.Activity
import `in`.calteria.homepage.network.retrofit.MainPageApi
import retrofit2.Retrofit

class MainPageModule(private val context: Activity) {
    
    fun provideMainPageApi(retrofit: Retrofit): MainPageApi{
        return retrofit.create(MainPageApi::class.java)
    }

    fun provideMainActivityContext(): Activity = context
}
