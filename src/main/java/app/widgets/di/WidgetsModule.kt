package app.widgets.di

import app.ordertracking.HomeWidgetsRepositoryImpl
import app.welvozo.LiveWidgetRepository
import app.widgets.repository.WidgetsRepository
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import `in`.calteria.revampedorderdetails.room.WidgetsDAO

/**
 * The stored live widgets: the DAO of the app database, the local source over it and the
 * repository over that.
 */
class WidgetsModule {

    fun provideWidgetsDao(): WidgetsDAO {
        return CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance()).widgetsDao()
    }

    fun provideWidgetsLocalSource(widgetsDAO: WidgetsDAO): LiveWidgetRepository {
        return LiveWidgetRepository(widgetsDAO)
    }

    fun provideWidgetsRepository(localSource: LiveWidgetRepository): WidgetsRepository {
        return HomeWidgetsRepositoryImpl(localSource)
    }
}
