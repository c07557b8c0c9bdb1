/*
 * Sets up track info storage for Dagger by layering a repository over a local data source over a
 * Room DAO. Every layer is a singleton, so all injection points share the same repository and DAO.
 */
package `in`.calteria.revampedtasktracking.di

import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import dagger.Module
import dagger.Provides
import `in`.calteria.revampedtasktracking.data.dao.TrackInfoDAO
import `in`.calteria.revampedtasktracking.data.datasource.TrackInfoLocalDS
import `in`.calteria.revampedtasktracking.data.datasource.TrackInfoRepository
import javax.inject.Singleton

@Module
class TrackInfoModule {

    @Provides
    @Singleton
    fun providesTrackInfoLocalDS(trackInfoDAO: TrackInfoDAO): TrackInfoLocalDS {
        return TrackInfoLocalDS(trackInfoDAO)
    }

    @Singleton
    @Provides
    fun trackInfoRepository(trackInfoLocalDS: TrackInfoLocalDS): TrackInfoRepository {
        return TrackInfoRepository(trackInfoLocalDS)
    }

    /**
     * Supplies the DAO that the data source provider above depends on. Dagger orders these calls
     * itself. The DAO comes from the database built with ChatApplication.getInstance(), which
     * needs the application object already running.
     */
    @Provides
    @Singleton
    fun providesTrackInfoDAO(): TrackInfoDAO {
        return CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance()).trackInfoDao()
    }
}
