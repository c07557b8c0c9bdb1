/*
 * Supplies a Retrofit converter, marked ActivityScope, that parses with the shared Moshi from
 * JsonParserProvider.
 */
package `in`.calteria.di

import `in`.calteria.home.di.ActivityScope
import retrofit2.converter.moshi.MoshiConverterFactory

class MoshiConverterModule {
    @ActivityScope
    fun provideMoshiConverterFactory(): MoshiConverterFactory {
        return MoshiConverterFactory.create(JsonParserProvider.moshi)
    }
}
