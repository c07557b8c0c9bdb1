/*
 * Supplies a Retrofit Gson converter, marked ActivityScope, that parses LandingPage with
 * LandingPageDeserializer and every other type with Gson defaults.
 */
package `in`.calteria.di

import com.calteria.pojo.profile.LandingPage
import com.calteria.utils.deserializers.LandingPageDeserializer
import com.google.gson.GsonBuilder
import `in`.calteria.home.di.ActivityScope
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class RegisterLandingConverter {
    @ActivityScope
    fun getRegisterUserInterfaceConverter(): Converter.Factory {
        // Builds a separate Gson on each call, so the deserializer never touches
        // JsonParserProvider.gson.
        return GsonConverterFactory.create(
            GsonBuilder()
                .registerTypeAdapter(
                    LandingPage::class.java,
                    LandingPageDeserializer()
                )
                .create()
        )
    }
}
