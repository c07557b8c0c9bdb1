/*
 * Builds the shared JSON objects: a Moshi taken from the JsonParserProvider singleton, and a
 * Retrofit converter factory wrapping whichever Moshi it is given.
 */
package in.calteria.di.androidinjection;

import com.squareup.moshi.Moshi;

import in.calteria.di.JsonParserProvider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Converter;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AndroidInjectionCommonModule {

  public final Moshi provideMoshi() {
    return JsonParserProvider.INSTANCE.getMoshi();
  }

  public final Converter.Factory provideConverterFactory(Moshi moshi) {
    // Throws at once if a Java caller passes null for moshi.
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    MoshiConverterFactory create = MoshiConverterFactory.create(moshi);
    Intrinsics.checkNotNullExpressionValue(create, "create(moshi)");
    return create;
  }
}
