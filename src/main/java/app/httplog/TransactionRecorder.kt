/*
 * Saves HTTP transactions and raises notifications for them while notificationsEnabled is true;
 * the constructor's init call runs before either method can be used.
 */
package app.httplog

import android.content.Context
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import app.httplog.e_2
import k6.v_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

class TransactionRecorder(
    context: Context,
    var notificationsEnabled: Boolean = true,
    retentionPeriod: e_2.b_2 = e_2.b_2.ONE_WEEK
) {

    private val database = e_2(context, retentionPeriod)
    private val notifier = v_2(context)

    init {
        i6.e_2.a.a(context)
    }

    fun notifyIfNeeded(transaction: HttpTransaction) {
        // Updating transaction in database
        val updatedTransactionCount = i6.e_2.a.c().b(transaction)

        // A count of zero means no row changed, so no notification is shown.
        if (notificationsEnabled && updatedTransactionCount > 0) notifier.k(transaction)
    }

    fun saveTransaction(transaction: HttpTransaction) {
        // This call runs in a background coroutine; the notification and database.b() below do not
        // wait for it.
        CoroutineScope(Dispatchers.IO).launch {
            i6.e_2.a.c().h(transaction)
        }
        if (notificationsEnabled) notifier.k(transaction)
        database.b()
    }
}
