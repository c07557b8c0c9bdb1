/*
 * Exposes the sampling cart stored in Room through RxJava streams, wrapping each DAO call in
 * Observable.create or Single.create so the query or write runs when a subscriber subscribes, not
 * when the method is called. Rows are grouped by dzid and a sub tag; the batch writers store a
 * null sub tag as "", match incoming items to stored rows by skuId, and stamp new rows with the
 * current time and a fresh uid from generateSessionId. In the methods that catch, a DAO exception
 * is recorded to Crashlytics and then delivered to onError, and a null fetch result is turned into
 * a "Result not found" error.
 */
package `in`.calteria.checkout.sampling

import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.utils.CalteriaUtils
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.Single

class SamplingRepoImpl(calteriaRoomDatabase: CalteriaRoomDatabase) : SamplingRepo {

    private val samplingCartDao = calteriaRoomDatabase.samplingCartDao()

    /**
     * Emits the whole list for the dzid and sub tag as one onNext, so subscribers get at most one
     * list per subscription.
     */
    override fun fetchSamplingItems(dzid: String, subtag: String): Observable<List<SamplingCartItem>> {
        return Observable.create { downStream->
            try {
                val result = samplingCartDao.fetch(dzid, subtag)
                if (result != null) {
                    downStream.onNext(result)
                } else {
                    downStream.onError(Exception("Result not found"))
                }
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                downStream.onError(e)
            } finally {
                downStream.onComplete()
            }
        }
    }

    /**
     * Narrows the same lookup to one row by skuId and offerId and emits it through onSuccess.
     */
    override fun fetchSingleSamplingItem(dzid: String, subtag: String, skuId: String, offerId:String): Single<SamplingCartItem> {
        return Single.create {
            try {
                val result = samplingCartDao.fetch(dzid, subtag, skuId, offerId)
                if (result != null) {
                    it.onSuccess(result)
                } else {
                    it.onError(Exception("Result not found"))
                }
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                it.onError(e)
            }
        }
    }

    /**
     * Upserts by skuId: items already stored under this dzid and sub tag are updated as given, and
     * all others are inserted. If the fetch returns null, no skuId matches and every item is
     * inserted.
     */
    override fun updateItemsRank(dzid: String, subTag: String?, list: List<SamplingCartItem>): Observable<Boolean> {
       return Observable.create {downStream->
            try {
                // A null subTag is looked up as "", and rows inserted below store it as "" too.
                val idList = samplingCartDao.fetch(dzid, subTag?:"")?.map {
                    it.skuId
                }
                list.forEach {
                    if (idList?.contains(it.skuId) == true) {
                        samplingCartDao.update(it)
                    } else {
                        // The inserted copy takes its dzid and sub tag from the arguments, not
                        // from the item, and gets a new timestamp and uid. Its rank is whatever
                        // the incoming item carries.
                        samplingCartDao.insert(it.copy(timeStamp = System.currentTimeMillis().toString(), subtag = subTag?:"", dzid = dzid, uid = CalteriaUtils.generateSessionId()))
                    }
                }
                downStream.onNext(true)
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                downStream.onError(e)
            } finally {
                downStream.onComplete()
            }
        }
    }

    /**
     * Adds only items whose skuId is not already stored under this dzid and sub tag. Existing rows
     * are left unchanged.
     */
    override fun insertAll(dzid: String, subTag: String?, list: List<SamplingCartItem>): Single<Boolean> {
        return Single.create { downStream->
            try {
                val idList = samplingCartDao.fetch(dzid, subTag?:"")?.map {
                    it.skuId
                }
                list.forEach {
                    if (idList?.contains(it.skuId) == false) {
                        // getMaxRank is called again for each item after the previous insert, so
                        // new items are ranked in list order after the current highest rank.
                        samplingCartDao.insert(it.copy(timeStamp = System.currentTimeMillis()
                            .toString(),subtag = subTag?:"", dzid = dzid, uid = CalteriaUtils.generateSessionId(), rank = samplingCartDao.getMaxRank()+1))
                    }
                }
                downStream.onSuccess(true)
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                downStream.onError(e)
            }
        }
    }

    /**
     * Unlike insertAll, dzid and sub tag are kept from the item, and no duplicate check is made
     * before inserting. Only the timestamp, uid and rank are replaced.
     */
    override fun insert(samplingCartItem: SamplingCartItem): Single<Boolean> {
        return Single.create {
            try {
                samplingCartDao.insert(samplingCartItem.copy(timeStamp = System.currentTimeMillis()
                    .toString(), uid = CalteriaUtils.generateSessionId(), rank = samplingCartDao.getMaxRank()+1))
                it.onSuccess(true)
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                it.onError(e)
            }
        }
    }

    /**
     * Runs the same query as fetchSamplingItems but returns a Single, so the list arrives through
     * onSuccess.
     */
    override fun fetch(dzid: String, subtag: String): Single<List<SamplingCartItem>> {
        return Single.create { downStream->
            try {
                val result = samplingCartDao.fetch(dzid, subtag)
                if (result != null) {
                    downStream.onSuccess(result)
                } else {
                    downStream.onError(Exception("Result not found"))
                }
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                downStream.onError(e)
            }
        }
    }

    override fun update(samplingCartItem: SamplingCartItem): Single<Boolean> {
        return Single.create {
            try {
                samplingCartDao.update(samplingCartItem)
                it.onSuccess(true)
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                it.onError(e)
            }
        }
    }

    /**
     * Deletes by the five values given. The isCheckout flag is passed through to the DAO
     * unchanged.
     */
    override fun delete(dzid:String,subtag: String, skuId: String,offerId:String,isCheckout:Boolean): Single<Boolean> {
        return Single.create {
            try {
                samplingCartDao.delete( dzid ,subtag, skuId,offerId,isCheckout)
                it.onSuccess(true)
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                it.onError(e)
            }
        }
    }

    override fun delete(samplingCartItem: SamplingCartItem): Single<Boolean> {
        return Single.create{
            try {
                samplingCartDao.delete(samplingCartItem)
                it.onSuccess(true)
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                it.onError(e)
            }
        }
    }

    override fun deleteAll(): Observable<Boolean> {
       return Observable.create{ downStream->
            try {
                samplingCartDao.deleteAll()
                downStream.onNext(true)
                downStream.onComplete()
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                downStream.onError(e)
            }
        }
    }

    override fun deleteList(list: List<SamplingCartItem>): Observable<Boolean> {
        // This log line runs when the method is called, even if the returned Observable is never
        // subscribed.
        CrashlyticsLogger.info("Deleting List of Sampling cart items")
        return Observable.create{upStream->
            for (item in list) {
                samplingCartDao.delete(item)
            }
            upStream.onNext(true)
            upStream.onComplete()
        }
    }

    override fun deleteRepeat(dzid: String, subTag: String?): Observable<Boolean> {
        // Logged at call time, before any subscription.
        CrashlyticsLogger.info("Deleting Sampling Repeat items")
        return Observable.create{subscriber->
            // Emits false when no sub tag is given
            val terminate = {
                subscriber.onNext(false)
                subscriber.onComplete()
            }
            // With a tag, only rows whose isInRepeatMode is true are deleted. True is emitted even
            // when nothing matched or the fetch returned null.
            subTag?.let { tag ->
                samplingCartDao.fetch(dzid, tag)?.filter { it.isInRepeatMode == true }?.forEach {
                    samplingCartDao.delete(it)
                }
                subscriber.onNext(true)
                subscriber.onComplete()
            } ?: terminate.invoke()
        }
    }
}
