/*
 * Wires ETA card storage for Dagger as a chain. The Room DAO comes from the app database, the
 * local data source wraps that DAO, and the repository wraps the local data source. Each link is
 * kept as one instance per component.
 */
package `in`.calteria.revampedtasktracking.di

import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import dagger.Module
import dagger.Provides
import `in`.calteria.revampedtasktracking.data.dao.TrackEtaCardDAO
import `in`.calteria.revampedtasktracking.data.datasource.TrackEtaCardLocalDS
import `in`.calteria.revampedtasktracking.data.datasource.TrackEtaCardRepository
import javax.inject.Singleton

@Module
class TrackEtaCardModule {

    @Provides
    @Singleton
    fun providesTrackEtaCardLocalDS(trackEtaCardDAO: TrackEtaCardDAO): TrackEtaCardLocalDS {
        return TrackEtaCardLocalDS(trackEtaCardDAO)
    }

    @Singleton
    @Provides
    fun trackEtaCardRepository(trackEtaCardLocalDS: TrackEtaCardLocalDS): TrackEtaCardRepository {
        return TrackEtaCardRepository(trackEtaCardLocalDS)
    }

    /**
     * Dagger builds this DAO before the two providers above that need it, whatever their order in
     * the file. CalteriaRoomDatabase is opened with the ChatApplication instance, so that instance
     * must exist before the first injection.
     */
    @Provides
    @Singleton
    fun providesTrackInfoDAO(): TrackEtaCardDAO {
        return CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance()).trackEtaCardDao()
    }
}
