/*
 * Serves throwable records by forwarding each read and delete to the object returned by the
 * database's F(). The single-record stream is passed through the project's distinctUntilChanged
 * before it is returned.
 */
package chucker.repository

import androidx.lifecycle.LiveData
import chucker.support.distinctUntilChanged
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase

class ThrowableRepositoryImpl(val database: ChuckerDatabase) : ThrowableRepository {

    override fun getAllThrowables(): LiveData<List<HttpThrowable>> {
        return database.F().getAll()
    }

    override fun getThrowableLiveData(id: Long): LiveData<HttpThrowable> {
        return database.F().getById(id).distinctUntilChanged()
    }

    override suspend fun deleteAllThrowables() {
        database.F().deleteAll()
    }

    override suspend fun deleteThrowable(id: Long) {
        database.F().deleteById(id)
    }
}
