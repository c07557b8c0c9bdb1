/*
 * Backs TransactionRepository with the DAO from getTransactionDao. It turns filter inputs into
 * %-wildcard patterns and writes the id returned by an insert back onto the saved object. The
 * single-transaction stream only emits again when the content actually differs.
 */
package chucker.repository

import androidx.lifecycle.LiveData
import chucker.dao.TransactionDao
import chucker.support.distinctUntilChanged
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

class TransactionRepositoryImpl(val database: ChuckerDatabase) : TransactionRepository {
    override fun insertTransaction(transaction: HttpTransaction): Int {
        return getTransactionDao().update(transaction)
    }

    override fun getFilteredTransactions(code: String, path: String): LiveData<List<HttpTransaction>> {
        // Example: code "2" with path "users" becomes "2%" and "%users%". An empty path becomes
        // "%", which matches any path, and an empty code also reduces to "%".
        val inputPath = if (path.isNotEmpty()) {
            "%$path%"
        } else {
            "%"
        }
        return getTransactionDao().getFiltered(
            code.plus("%"),
            inputPath,
        )
    }

    override fun getTransactionLiveData(id: Long): LiveData<HttpTransaction> {
        // A value is passed on when there is no earlier one, or when hasTheSameContent reports a
        // difference. Re-emissions with identical content are dropped.
        return getTransactionDao().getById(id).distinctUntilChanged(
            hasChanged = { old, new ->
                // no previous transaction skips the field-by-field comparison
                old == null || !old.hasTheSameContent(new)
            },
        )
    }

    override suspend fun saveTransaction(transaction: HttpTransaction) {
        val id = getTransactionDao().insert(transaction)
        // A null id from the DAO is stored as 0L, so the caller's object always ends up with a
        // non-null id.
        transaction.id = id ?: 0L
    }

    override fun getAllTransactions(): LiveData<List<HttpTransaction>> {
        return getTransactionDao().getAll()
    }

    override suspend fun deleteAllTransactions() {
        getTransactionDao().deleteAll()
    }

    override suspend fun deleteTransaction(id: Long) {
        getTransactionDao().deleteById(id)
    }

    override suspend fun getTransactionSnapshot(): List<HttpTransaction> {
        return getTransactionDao().getSnapshot()
    }

    /**
     * The DAO is fetched from the database again on every call rather than cached in a field.
     */
    fun getTransactionDao(): TransactionDao = database.G()
}
