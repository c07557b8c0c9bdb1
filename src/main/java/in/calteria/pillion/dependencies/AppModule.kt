package `in`.calteria.pillion.dependencies

import android.content.Context

import com.calteria.activities.ChatApplication

import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.base.DefaultSchedulersProvider

class AppModule {
    /**
     * The application object itself is returned as the Context, never an activity.
     */
    fun appContext(app: ChatApplication): Context = app

    fun schedulersProvider(): SchedulersProvider = DefaultSchedulersProvider
}
