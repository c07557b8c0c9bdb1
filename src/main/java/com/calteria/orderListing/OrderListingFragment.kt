/*
 * Shows the user's orders as one list built from active and archived tasks, with sticky headers
 * and a search bar that filters them. onViewCreated wires the RecyclerView, the search controls
 * and a TaskStore change stream, and each path that needs fresh data ends in loadOrders.
 * loadOrders reads tasks on an io thread, builds items with OrderListingBuilder, and on the main
 * thread hands them to the adapter and updates the empty state. searchText is the shared state:
 * the text watcher and setSearchVisible write it, and each load copies it when it starts.
 */
package com.calteria.orderListing

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.calteria.database.contract.TasksContract
import com.calteria.user.R
import com.calteria.utils.ActivityTaskHelper
import com.calteria.utils.Analytics
import com.calteria.utils.CollectionUtils
import com.calteria.utils.CalteriaPreferences
import logging.AppLogger as Logger
import com.calteria.utils.ViewUtils
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.jakewharton.rxbinding2.widget.textChanges
import dagger.android.support.DaggerFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OrderListingFragment : DaggerFragment() {

    /**
     * Task clicks open the task through ActivityTaskHelper, and do nothing while activity is null.
     * The adapter is internal so HeaderScrollListener can read its items.
     */
    internal val adapter = OrderListingAdapter(object : OrderListingAdapter.OnTaskClickListener {
        override fun onTaskClick(taskId: String) {
            activity?.let { ActivityTaskHelper(it as Activity).openTask(taskId) }
        }
    })
    /**
     * Holds the load subscriptions. It is cleared in onStop and disposed for good in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds the subscriptions tied to the view. It is cleared in onDestroyView.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * The most recent load, replaced when a newer load starts.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Index of the header shown in the sticky container, or -1 when none is shown; updateHeader
     * sets it.
     */
    private var headerPosition = -1
    /**
     * Assigned in onViewCreated before the first load, because updateEmptyState reads it.
     */
    private lateinit var emptyListImage: ImageView

    /**
     * Current search query, written by SearchTextWatcher and setSearchVisible and copied at the
     * start of each load.
     */
    internal var searchText: String = ""

    private var funnelLogged = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_order_listing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyListImage = view.findViewById(R.id.emptyListImage)

        // The adapter lives as long as the fragment, so it is emptied here until the first load
        // for this view finishes.
        adapter.setItems(emptyList())

        view.findViewById<EditText>(R.id.searchEditText).addTextChangedListener(SearchTextWatcher(this))

        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            val linearLayoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            layoutManager = linearLayoutManager

            adapter = this@OrderListingFragment.adapter

            // Each scroll event restarts a three-second timer, so SaveLastSearchConsumer runs only
            // once scrolling has stopped that long.
            viewDisposables.add(
                    scrollEvents().map { Unit }.debounce(DebounceTimerFunction).subscribe(SaveLastSearchConsumer(this))
            )

            headerPosition = -1

            addOnScrollListener(HeaderScrollListener(this@OrderListingFragment, linearLayoutManager))
        }

        loadOrders(view)

        // Every TaskStore change reloads the list; observeOn moves the call to the main thread,
        // and the subscription lasts until onDestroyView.
        viewDisposables.add(TaskStore.observeChanges().observeOn(AndroidSchedulers.mainThread()).subscribe(LoadOrdersConsumer(view,this)))

        view.findViewById<ImageView>(R.id.searchButton).setOnClickListener(OpenSearchClickListener(view,this))

        view.findViewById<ImageView>(R.id.closeSearchButton).setOnClickListener(CloseSearchClickListener(view,this))

        view.findViewById<EditText>(R.id.searchEditText).run {
            textChanges().map(NonEmptyTextPredicate).subscribe(ClearButtonVisibilityConsumer(view))
        }

        // A click sets the text to null, which SearchTextWatcher stores as an empty searchText.
        view.findViewById<ImageView>(R.id.searchEditTextClearButton).run {
            clicks()
        }.subscribe(ClearSearchTextConsumer(view))
    }

    override fun onStop() {
        super.onStop()

        // clear disposes running loads but leaves the composite usable, so loads started later
        // still register.
        disposables.clear()
    }

    /**
     * Rebuilds the whole list for the given view on an io thread and applies it on the main
     * thread. Removing the previous load from the composite disposes it, so the isDisposed check
     * below keeps its result from reaching the adapter.
     */
    internal fun loadOrders(view: View) {
        // A newer load replaces any load still running, so older results are not delivered.
        loadDisposable?.let { disposables.remove(it) }
        // Copied once so every step of this load, including adapter.searchText, uses the same text
        // even if the user keeps typing.
        val query = searchText
        disposables.add(
                Single.create<List<OrderListingItem>> { emitter ->

                    val lastSearch = CalteriaPreferences.getInstance().lastSearch
                    // Only a value that parses as a Long counts: "1234" gives true, while null or
                    // "abc" gives false.
                    val hasLastSearch = lastSearch != null && lastSearch.toLongOrNull() != null

                    val activeTasks = TaskStore.searchTasks(query)
                    logFunnelStart(activeTasks, "")

                    val searchedText = query
                    // Archived tasks come from the database or from the in-memory store, then are
                    // filtered by the query and sorted with TaskComparator.
                    val archivedTasks = mutableListOf<TaskData.TaskItem>().let { list ->
                        // Without an inactive task in memory, the inactive tasks are read from the database
                        val everArchived = TaskStore.tasks.none { !it.isActive && !CollectionUtils.isNullOrEmpty(it.status) && !"Deleted".equals(it.status, true) }
                        if (everArchived) { list.addAll(TaskStore.queryTasks(TasksContract.getSelectionForInActiveTasks()))
                        } else { list.addAll(TaskStore.tasks.filter { !it.isActive }) }
                        list
                    }.let {
                        TaskStore.filterTasks(it, searchedText)
                                .sortedWith(TaskStore.TaskComparator())
                                .toList()
                    }
                    // At most one of these two analytics calls fires per load, since one needs
                    // results and the other needs none.
                    logSearchResults(activeTasks, archivedTasks)
                    logSearchEmpty(activeTasks, archivedTasks)

                    val items = OrderListingBuilder.build(activeTasks, archivedTasks, hasLastSearch, query)

                    if (!emitter.isDisposed) {
                        emitter.onSuccess(items)
                    }

                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<List<OrderListingItem>> {
                            override fun accept(items: List<OrderListingItem>) {
                                view.findViewById<ProgressBar>(R.id.progressBar).run {ViewUtils.setVisibleOrGone(this, false)}
                                adapter.setItems(items)
                                adapter.searchText = query
                                // With a non-empty query the search bar stays open after a reload,
                                // such as one from a TaskStore change; an empty query leaves both
                                // bars as they are.
                                if (query.isNotEmpty()) {
                                    view.findViewById<LinearLayout>(R.id.searchView).visibility = View.VISIBLE
                                    view.findViewById<LinearLayout>(R.id.toolbar).visibility = View.GONE
                                }
                                updateEmptyState(items, query)
                            }
                        }).also { loadDisposable = it })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the scroll-debounce and TaskStore subscriptions tied to this view.
        viewDisposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose the composite is unusable, and any later add disposes the new load at
        // once.
        disposables.dispose()
    }

    /**
     * Switches between the search bar and the toolbar, shows or hides the keyboard to match, and
     * always resets the search. setText("") fires SearchTextWatcher, which also sets searchText
     * and refreshes TaskStore.
     */
    fun setSearchVisible(view: View, visible: Boolean) {
        view.findViewById<LinearLayout>(R.id.searchView).run {
            ViewUtils.setVisibleOrGone(this, visible)
        }
        view.findViewById<LinearLayout>(R.id.toolbar).run {
            ViewUtils.setVisibleOrGone(this, !visible)
        }

        view.findViewById<EditText>(R.id.searchEditText).run {
            if (visible) ViewUtils.showKeyboard(this) else ViewUtils.hideKeyboard(this)
        }

        view.findViewById<EditText>(R.id.searchEditText).setText("")
        searchText = ""
    }

    internal fun logSearchClicked() {
        Analytics.searchClicked(null, null, mapOf("funnel_id" to "REPEAT"))
    }

    // Walks back from the given position to the closest header item
    internal fun findHeaderIndex(position: Int, items: List<OrderListingItem>): Int {
        // Example: position 5 with headers at 0 and 3 returns 3. LinearLayoutManager reports -1
        // when nothing is visible; the range -1 downTo 0 is then empty, so -1 returns without
        // touching items.
        for (index in position downTo 0) {
            if (items[index] is HeaderItem) {
                return index
            }
        }
        return -1
    }

    // Shows the layout of the given header item as the sticky header
    internal fun updateHeader(position: Int, items: List<OrderListingItem>) {
        // The container is emptied first so at most one header layout shows; with position -1 it
        // stays empty. Nothing is drawn while the fragment has no view.
        headerPosition = position
        view?.findViewById<FrameLayout>(R.id.headerContainer)?.let { container ->
            container.removeAllViews()
            if (position >= 0) {
                val item = items[position]
                LayoutInflater.from(container.context).inflate(item.layoutId, container)
            }
        }
    }

    /**
     * Reports state "empty" or "full" from the active tasks only, at most once per fragment
     * instance.
     */
    private fun logFunnelStart(tasks: List<TaskData.TaskItem>, from: String) {
        if (!funnelLogged) {
            funnelLogged = true
            val state = if (tasks.isEmpty()) "empty" else "full"
            Analytics.orderListingViewed(state, from, null, null, mapOf("funnel_id" to "REPEAT"))
        }
    }

    /**
     * Sends the query with all result names joined by ", ", so active [A] and archived [B] give
     * "A, B"; a blank query, spaces only included, sends nothing.
     */
    private fun logSearchResults(activeTasks: List<TaskData.TaskItem>, archivedTasks: List<TaskData.TaskItem>) {
        if (!searchText.isBlank() && (activeTasks.isNotEmpty() || archivedTasks.isNotEmpty())) {
            val names = (activeTasks + archivedTasks).joinToString(transform = ItemNameSelector)
            Analytics.searchResultsShown(searchText, names, null, null, mapOf("funnel_id" to "REPEAT"))
        }
    }

    private fun logSearchEmpty(activeTasks: List<TaskData.TaskItem>, archivedTasks: List<TaskData.TaskItem>) {
        if (!searchText.isBlank() && activeTasks.isEmpty() && archivedTasks.isEmpty()) {
            Analytics.searchNoResults(searchText, null, null, mapOf("funnel_id" to "REPEAT"))
        }
    }

    /**
     * Non-empty items hide the placeholder. Otherwise a search miss shows the search-empty image,
     * hides the home button and drops vertical centering, while an empty list without a query
     * shows the no-orders image, a home button that goes back, centers the image and returns to
     * the toolbar.
     */
    private fun updateEmptyState(items: List<OrderListingItem>?, searchText: String) {
        if (!items.isNullOrEmpty()) {
            view?.findViewById<RelativeLayout>(R.id.emptyList)?.visibility = View.GONE
            return
        }
        val layoutParams = emptyListImage.layoutParams as RelativeLayout.LayoutParams
        view?.findViewById<RelativeLayout>(R.id.emptyList)?.visibility = View.VISIBLE
        val imageRes: Int
        if (searchText.isNotEmpty()) {
            imageRes = R.drawable.search_result_empty
            view!!.findViewById<TextView>(R.id.emptyListHomeButton).visibility = View.GONE
            // removeRule exists only from API 17, so older devices keep the centering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            }
        } else {
            imageRes = R.drawable.no_orders_yet
            try {
                view!!.findViewById<TextView>(R.id.emptyListHomeButton).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.emptyListHomeButton).setOnClickListener(BackClickListener(this))
            } catch (e: Exception) {
                Logger.e("order-listing", "Please check why it is happening. Happening for very less cases.")
            }
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            // INVISIBLE hides the search button but keeps its space in the toolbar.
            view?.findViewById<ImageView>(R.id.searchButton)?.visibility = View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.searchView)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.toolbar)?.visibility = View.VISIBLE
            view?.findViewById<EditText>(R.id.searchEditText)?.let {
                ViewUtils.hideKeyboard(it)
            }
        }
        context?.resources?.let {
            emptyListImage.setImageDrawable(it.getDrawable(imageRes))
        }
    }

}
