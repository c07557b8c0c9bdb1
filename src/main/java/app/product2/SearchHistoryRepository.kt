/*
 * Reads and writes recent search history through a Room DAO that is fetched once, at construction.
 * getRecentSearchWidget turns the history for a category into a widget of clickable search
 * bubbles. getRecentSearches and saveSearchItem wrap DAO calls in RxJava Observables that run only
 * when subscribed, and normalizeAndSave lower-cases, trims and timestamps a term before upserting
 * it. Only the observable read path takes dbLock, a one-permit semaphore held around its query.
 */
package app.product2

import android.content.Context
import app.cart3.SearchHistoryDao
import com.calteria.database.room.CalteriaRoomDatabase
import `in`.core.SearchBubbleAction
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalSearch.data.QueryContext
import `in`.calteria.globalSearch.data.SearchTabs
import `in`.calteria.home.http.BubbleItem
import `in`.calteria.home.http.RecentSearchWidgetData
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import search.history.SearchHistoryItem
import java.util.concurrent.Semaphore

class SearchHistoryRepository(val context: Context) {
    /**
     * One permit, so only one subscribeRecentSearches query holds the lock at a time. It is
     * released in finally.
     */
    val dbLock = Semaphore(1)

    var dao: SearchHistoryDao

    init {
        val db = CalteriaRoomDatabase.getDatabase(context)
        dao = db.searchHistoryDao()
    }

    fun getRecentSearchWidget(blackListCategory: String, limit: Int): RecentSearchWidgetData? {
        try {
            val fetchedList = dao.getByCategory(blackListCategory).toMutableList()

            if (!fetchedList.isNotNullAndNotEmpty()) return null

            // Cuts the list to its first limit items by removing the element at index limit again
            // and again. Example: 5 items with limit 3 lose index 3 twice, leaving the first three
            // in DAO order.
            val recentList = if (fetchedList.size <= limit) fetchedList else {
                var value = fetchedList.size
                while (value > limit) {
                    fetchedList.remove(fetchedList[limit])
                    value--
                }
                fetchedList
            }

            val list = arrayListOf<BubbleItem>()
            recentList.forEach {
                // Entries with a null search term are skipped, so the widget can hold fewer
                // bubbles than limit.
                it.searchTerm?.let {
                    val queryData = QueryContext("", null, null, null, null)
                    val tabData = SearchTabs("", "", true, null, null)
                    val clickAction =
                        SearchBubbleAction("SEARCH_QUERY_RECENT", queryData, it, tabData)
                    val bubble = BubbleItem(it, "2131232018", clickAction, null, null, null, false, null)
                    list.add(bubble)
                }
            }

            return RecentSearchWidgetData(list, false,
                viewTypeForBaseAdapter = "RECENT_SEARCH_ITEMS")

        } catch (e: Exception) {
            // Any failure is logged with its cause and returns null, the same result as an empty
            // history.
            CrashlyticsLogger.warnTagged(
                SearchHistoryRepository::class.java.simpleName,
                "HISTORY_ITEM_REPO_GET_RECENT_SEARCHES", e.cause
            )
            return null
        }
    }

    /**
     * Nothing runs until someone subscribes. The query then runs on the thread the subscription
     * uses.
     */
    fun getRecentSearches(
        blackListCategory: String,
        limit: Int
    ): Observable<ArrayList<SearchHistoryItem>> =
        Observable.create { emitter: ObservableEmitter<ArrayList<SearchHistoryItem>> ->
            subscribeRecentSearches(
                this,
                blackListCategory,
                limit,
                emitter
            )
        }

    fun saveSearchItem(data: SearchHistoryItem): Observable<Boolean> {
        return Observable.create { emitter: ObservableEmitter<Boolean> ->
            subscribeSaveItem(data, this, emitter)
        }
    }

    /**
     * The search term must be non-null or the !! throws. Unlike saveSearchItem, this stores a
     * lower-cased, trimmed term and runs at once on the caller's thread.
     */
    fun normalizeAndSave(item: SearchHistoryItem) {
        var searchTerm: String = item.searchTerm!!
        searchTerm = searchTerm.toLowerCase()
        searchTerm = searchTerm.trim()
        item.searchTerm = searchTerm
        item.timeStamp = System.currentTimeMillis()
        dao.upsert(item)
    }

    private fun subscribeRecentSearches(
        repository: SearchHistoryRepository,
        blackListCategory: String, limit: Int,
        subscriber: ObservableEmitter<ArrayList<SearchHistoryItem>>
    ) {
        try {
            repository.dbLock.acquire()
            val historyList =
                repository.dao.getByCategory(blackListCategory) as MutableList<SearchHistoryItem>

            // An empty history emits an empty list rather than nothing, and both branches then
            // complete the stream.
            if ((historyList == null) || historyList.isEmpty()) subscriber.onNext(ArrayList())
            else {
                // Uses the same trimming as the widget path: removes the element at index limit
                // until only limit items remain.
                if (historyList.size > limit) {
                    var value = historyList.size
                    while (value > limit) {
                        historyList.remove(historyList[limit])
                        value--
                    }
                }
                subscriber.onNext(historyList as ArrayList<SearchHistoryItem>)
            }
            subscriber.onComplete()
        } catch (e: Exception) {
            CrashlyticsLogger.warnTagged(
                repository.javaClass.simpleName,
                "HISTORY_ITEM_REPO_GET_RECENT_SEARCHES",
                e.cause
            )
        } finally {
            repository.dbLock.release()
        }
    }

    private fun subscribeSaveItem(
        historyItem: SearchHistoryItem,
        repository: SearchHistoryRepository, subscriber: ObservableEmitter<Boolean>
    ) {
        // Stores the term as given, without lower-casing or trimming, and stamps it with the
        // current time.
        historyItem.timeStamp = System.currentTimeMillis()
        repository.dao.upsert(historyItem)
        subscriber.onNext(true)
    }
}
