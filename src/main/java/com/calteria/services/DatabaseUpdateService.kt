/*
 * Applies insert, update and delete requests, sent as intents, to the chat database one at a time
 * on the service's worker thread. The first non-null intent records the worker looper and opens a
 * transaction. Later intents write inside that transaction. onDestroy posts the commit or rollback
 * to that looper and waits for it to finish.
 */
package com.calteria.services

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import chat.ChatDatabase
import logging.CrashlyticsLogger

@SuppressLint("LogNotTimber")
class DatabaseUpdateService : IntentService(TAG) {
    /**
     * The lazy open first happens in onHandleIntent on the worker thread; onDestroy touches it
     * only inside the block posted to that thread.
     */
    private val database: SQLiteDatabase by lazy { ChatDatabase(this).writableDatabase }
    /**
     * Once any intent throws, this stays false, and every write in the transaction is rolled back
     * at onDestroy, including writes from intents that succeeded.
     */
    private var transactionOk: Boolean = true
    /**
     * Stays null until the first intent arrives, so it also signals that a transaction is open.
     */
    private var workerLooper: Looper? = null

    /**
     * One transaction spans every intent handled while the service is alive: it opens on the worker
     * thread with the first intent and is committed there from onDestroy, once the queue has drained.
     */
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        val looper = workerLooper
        if (looper != null) {
            // The main thread blocks on the latch until the worker has ended the transaction.
            // super.onDestroy comes afterwards because IntentService quits the worker looper
            // there, and a block posted after the quit would never run.
            val done = CountDownLatch(1)
            Handler(looper).post {
                if (transactionOk) {
                    database.setTransactionSuccessful()
                }
                database.endTransaction()
                done.countDown()
            }
            done.await()
        }
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        if(intent == null)return
        if (workerLooper == null) {
            workerLooper = Looper.myLooper()
            database.beginTransaction()
        }
        val queryType = intent.getStringExtra(QUERY_TYPE)
        try {
            val dataValues: ContentValues? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(DATA_VALUES, ContentValues::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra(DATA_VALUES) as? ContentValues
            }
            val tableName = intent.getStringExtra(TABLE_NAME)
            val conditions = intent.getStringExtra(CONDITION)

            if(UPDATE == queryType){
                // Missing or empty values are logged and nothing is written.
                if(dataValues != null && dataValues.size() != 0) {
                    database.update(tableName, dataValues, conditions, null)
                } else {
                    CrashlyticsLogger.warningTagged(TAG, "unable to update either content value is null or size is 0")
                }
            } else if(INSERT == queryType){
                if(dataValues != null && dataValues.size() != 0) {
                    database.insert(tableName, null, dataValues)
                }else {
                    CrashlyticsLogger.warningTagged(TAG, "unable to update either content value is null or size is 0")
                }
            } else if(DELETE == queryType){
                // A null condition becomes a null where clause, which SQLiteDatabase applies to
                // every row of the table.
                database.delete(tableName, conditions, null)
            }
        } catch (e: Exception) {
            transactionOk = false
        }
    }

    companion object {
        const val TAG = "DatabaseUpdateService"

        // Intent extras
        const val DATA_VALUES = "DATA_VALUES"
        const val TABLE_NAME = "TABLE_NAME"
        const val URI = "URI"
        const val CONDITION = "CONDITION"
        const val UPDATE_CONDITION = "UPDATE_CONDITION"
        const val QUERY_TYPE = "QUERY_TYPE"

        // Values for QUERY_TYPE
        const val UPDATE = "UPDATE"
        const val UPDATE_IFF = "UPDATE_IFF"
        const val INSERT = "INSERT"
        const val DELETE = "DELETE"
    }
}
