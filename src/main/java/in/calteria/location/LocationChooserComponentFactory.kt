/*
 * Builds a new LocationChooserComponent each time it is invoked. It passes the application's base
 * subcomponent and a fresh LocationChooserModule into the Dagger builder, so every caller gets its
 * own component graph.
 */
package `in`.calteria.location

import com.calteria.activities.ChatApplication
import `in`.calteria.location.di.DaggerLocationChooserComponent
import `in`.calteria.location.di.LocationChooserComponent
import `in`.calteria.location.di.LocationChooserModule
import kotlin.jvm.internal.Lambda

internal object LocationChooserComponentFactory :
    Lambda<LocationChooserComponent>(0),
    kotlin.jvm.functions.Function0<LocationChooserComponent> {
        override fun invoke(): LocationChooserComponent =
            DaggerLocationChooserComponent.builder().appSubComponent(
                ChatApplication.appComponent.getBaseSubcomponent()
            ).locationChooserModule(LocationChooserModule())
                .build()
    }
