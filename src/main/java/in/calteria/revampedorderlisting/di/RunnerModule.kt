/*
 * Assembles the runner data path: provideRunnerDao takes the DAO from the Room database,
 * provideRunnerLocalDS wraps it, provideRunnerAPI builds a Retrofit client that
 * provideRunnerRemoteDS wraps, and provideRunnerRepository joins both sources. The module keeps no
 * state and each provider builds its result only from its arguments or from singletons, so callers
 * must follow that order: DAO before local source, API before remote source, and both sources
 * before the repository.
 */
package `in`.calteria.revampedorderlisting.di

import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.utils.BaseUrlProvider
import okhttp3.OkHttpClient
import `in`.calteria.revampedorderlisting.data.RunnerRepository
import `in`.calteria.revampedorderlisting.data.RunnerRepositoryImpl
import `in`.calteria.revampedorderlisting.data.local.RunnerDao
import `in`.calteria.revampedorderlisting.data.local.RunnerLocalDS
import `in`.calteria.revampedorderlisting.data.remote.RunnerAPI
import `in`.calteria.revampedorderlisting.data.remote.RunnerRemoteDS
import `in`.calteria.revampedorderlisting.data.remote.RunnerRemoteDSImpl
import retrofit2.Converter
import retrofit2.Retrofit

/*
* Module for Runner Details
* */
class RunnerModule {

    /**
     * A new Retrofit instance is built per call, with the base URL read at call time.
     */
    fun provideRunnerAPI(okHttpClient: OkHttpClient, converterFactory: Converter.Factory): RunnerAPI =
        Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(RunnerAPI::class.java)

    fun provideRunnerLocalDS(runnerDao: RunnerDao): RunnerLocalDS {
        // RunnerLocalDS is constructed directly, with no separate implementation class in between.
        return RunnerLocalDS(runnerDao)
    }

    fun provideRunnerRemoteDS(runnerAPI: RunnerAPI): RunnerRemoteDS {
        return RunnerRemoteDSImpl(runnerAPI)
    }

    fun provideRunnerRepository(
        runnerLocalDS: RunnerLocalDS,
        runnerRemoteDS: RunnerRemoteDS
    ): RunnerRepository {
        return RunnerRepositoryImpl(runnerLocalDS, runnerRemoteDS)
    }

    /**
     * Depends on the application instance, so the DAO can only be obtained once that instance
     * exists.
     */
    fun provideRunnerDao(): RunnerDao {
        val holder = CalteriaRoomDatabase
        val context = ChatApplication.getInstance()
        val calteriaRoomDatabase = holder.getDatabase(context)
        return calteriaRoomDatabase.runnerDao()
    }

}
