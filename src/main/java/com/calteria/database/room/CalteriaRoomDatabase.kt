/*
 * Provides the app's single Room database, built on first request and shared by every caller. It
 * has one accessor per DAO for cart, product, search history, order, runner, tracking, widget and
 * sampling data. getDatabase builds it under a class-wide lock with a double check and registers a
 * chain of schema migrations. Older or unreachable schema versions are dropped and recreated
 * instead of migrated. Callers need only a Context, and the database keeps only the application
 * context.
 */
package com.calteria.database.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import app.cart3.CartItemDao
import app.cart3.ProductItemDao
import app.cart3.SearchHistoryDao
import app.cart2.CartItemCounter
import `in`.calteria.checkout.sampling.SamplingCartDao
import `in`.calteria.globalCart.GlobalCartDao
import `in`.calteria.globalCart.othersCart.OthersCartDao
import `in`.calteria.globalCart.pndCart.PndCartDao
import `in`.calteria.revampedorderdetails.room.WidgetsDAO
import `in`.calteria.revampedorderlisting.data.local.OrderDao
import `in`.calteria.revampedorderlisting.data.local.RunnerDao
import `in`.calteria.revampedtasktracking.data.dao.TrackEtaCardDAO
import `in`.calteria.revampedtasktracking.data.dao.TrackInfoDAO

abstract class CalteriaRoomDatabase : RoomDatabase() {
    abstract fun productItemDao(): ProductItemDao
    abstract fun globalCartDao(): GlobalCartDao
    abstract fun cartItemDao(): CartItemDao

    abstract fun pndCartDao(): PndCartDao

    abstract fun othersCartDao(): OthersCartDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun cartItemCounter(): CartItemCounter

    abstract fun runnerDao(): RunnerDao

    abstract fun orderDao(): OrderDao

    abstract fun trackInfoDao(): TrackInfoDAO

    abstract fun trackEtaCardDao(): TrackEtaCardDAO

    abstract fun widgetsDao(): WidgetsDAO

    abstract fun samplingCartDao(): SamplingCartDao

    companion object {
        /**
         * The file name Room opens on the device. Changing it starts a new empty database and
         * leaves the old file behind.
         */
        private const val DATABASE_NAME: String = "app_room_database"

        // Schemas from version 1 up to this one are recreated instead of migrated.
        private const val LAST_DESTRUCTIVE_VERSION: Int = 39

        @Volatile
        private lateinit var INSTANCE: CalteriaRoomDatabase

        @JvmStatic
        fun getDatabase(context: Context): CalteriaRoomDatabase {
            // Fast path with no locking once the instance exists.
            if (!::INSTANCE.isInitialized) {
                synchronized(CalteriaRoomDatabase::class.java) {
                    // Checked again because another thread may have built the database while this
                    // one waited for the lock.
                    if (!::INSTANCE.isInitialized) {
                        // The application context keeps the singleton from holding an Activity.
                        // The range 1..39 becomes 39 ints passed as varargs, and a database found
                        // at any of them is recreated empty. Room rejects a migration whose start
                        // or end version is in that set, so the constant must stay below the
                        // lowest version any migration touches. Versions with no migration path
                        // are also recreated by fallbackToDestructiveMigration.
                        // allowMainThreadQueries stops Room from throwing when DAOs are called on
                        // the UI thread.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            CalteriaRoomDatabase::class.java,
                            DATABASE_NAME
                        ).fallbackToDestructiveMigrationFrom(*(1..LAST_DESTRUCTIVE_VERSION).toList().toIntArray())
                            .addMigrations(
                                migration1,
                                migration2,
                                migration3,
                                migration4,
                                migration5,
                                migration6,
                                migration7,
                                migration8,
                                migration9,
                                migration10,
                                migration11,
                                migration12,
                                migration13,
                                migration14,
                                migration15,
                                migration16,
                                migration17,
                                migration18,
                                migration19,
                                migration20,
                                migration21,
                                migration22,
                                migration23,
                                migration24,
                                migration25,
                                migration26,
                                migration27,
                                migration28,
                                migration29,
                                migration30,
                                migration31,
                                migration32
                            )
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }
            // Returns the same instance on every call. The context passed in later calls is
            // ignored.
            return INSTANCE
        }

        /**
         * By their names, versions 40 to 43 each jump straight to 44 and the rest step one version
         * at a time. So a database at 41 runs 41 to 44, then 44 to 45, 45 to 46 and onward. These
         * fields are set when the companion object initialises, before getDatabase can first run,
         * so declaring them below it is fine.
         */
        private val migration1: Migration = CalteriaRoomDatabaseHelper.migration40To44
        private val migration2: Migration = CalteriaRoomDatabaseHelper.migration41To44
        private val migration3: Migration = CalteriaRoomDatabaseHelper.migration42To44
        private val migration4: Migration = CalteriaRoomDatabaseHelper.migration43To44
        private val migration5: Migration = CalteriaRoomDatabaseHelper.migration44To45
        private val migration6: Migration = CalteriaRoomDatabaseHelper.migration45To46
        private val migration7: Migration = CalteriaRoomDatabaseHelper.migration46To47
        private val migration8: Migration = CalteriaRoomDatabaseHelper.migration47To48
        private val migration9: Migration = CalteriaRoomDatabaseHelper.migration48To49
        private val migration10: Migration = CalteriaRoomDatabaseHelper.migration49To50
        private val migration11: Migration = CalteriaRoomDatabaseHelper.migration50To51
        private val migration12: Migration = CalteriaRoomDatabaseHelper.migration51To52
        private val migration13: Migration = CalteriaRoomDatabaseHelper.migration52To53
        private val migration14: Migration = CalteriaRoomDatabaseHelper.migration53To54
        private val migration15: Migration = CalteriaRoomDatabaseHelper.migration54To55
        private val migration16: Migration = CalteriaRoomDatabaseHelper.migration55To56
        private val migration17: Migration = CalteriaRoomDatabaseHelper.migration56To57
        private val migration18: Migration = CalteriaRoomDatabaseHelper.migration57To58
        private val migration19: Migration = CalteriaRoomDatabaseHelper.migration58To59
        private val migration20: Migration = CalteriaRoomDatabaseHelper.migration59To60
        private val migration21: Migration = CalteriaRoomDatabaseHelper.migration60To61
        private val migration22: Migration = CalteriaRoomDatabaseHelper.migration61To62

        private val migration23: Migration = CalteriaRoomDatabaseHelper.migration62To63

        private val migration24: Migration = CalteriaRoomDatabaseHelper.migration63To64

        private val migration25: Migration = CalteriaRoomDatabaseHelper.migration64To65

        private val migration26: Migration = CalteriaRoomDatabaseHelper.migration65To66

        private val migration27: Migration = CalteriaRoomDatabaseHelper.migration66To67

        private val migration28: Migration = CalteriaRoomDatabaseHelper.migration67To68

        private val migration29: Migration = CalteriaRoomDatabaseHelper.migration68To69

        private val migration30: Migration = CalteriaRoomDatabaseHelper.migration69To70

        private val migration31: Migration = CalteriaRoomDatabaseHelper.migration70To71

        /**
         * This is the last step in the chain. A new schema version needs its own migration both
         * here and in addMigrations, or the database is recreated.
         */
        private val migration32: Migration = CalteriaRoomDatabaseHelper.migration71To72
    }
}
