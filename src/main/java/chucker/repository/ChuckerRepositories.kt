/*
 * Keeps one transaction repository and one throwable repository, both built on the same database
 * object. init must run before either getter is called; otherwise the getter fails with
 * IllegalStateException.
 */
package chucker.repository

import android.content.Context
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

object ChuckerRepositories {

    private var transactionRepository: TransactionRepository? = null
    private var throwableRepository: ThrowableRepository? = null

    fun init(applicationContext: Context) {
        // Later init calls do nothing once both exist. If either one is missing, both are rebuilt
        // from a new database lookup.
        if (transactionRepository == null || throwableRepository == null) {
            val database = ChuckerDatabase.p.a(applicationContext)
            transactionRepository = TransactionRepositoryImpl(database)
            throwableRepository = ThrowableRepositoryImpl(database)
        }
    }

    fun getThrowableRepository(): ThrowableRepository {
        checkNotNull(throwableRepository) { "You can't access the throwable repository if you don't initialize it!" }
        return throwableRepository!!
    }

    fun getTransactionRepository(): TransactionRepository {
        checkNotNull(transactionRepository) { "You can't access the transaction repository if you don't initialize it!" }
        return transactionRepository!!
    }
}
