/*
 * Searches the SKUs of one store and lets the user change their cart counts from the results.
 * Typed text goes through queryChanges, which waits for a pause and then calls loadSuggestions to
 * fill the suggestion list; choosing a suggestion or pressing the search key calls search, which
 * asks the server, saves what it finds, and falls back to the device's stored SKUs if the call
 * fails. Which adapter resultsList holds acts as the mode: suggestions until showResults swaps in
 * resultAdapter. The dependency injection in onCreate has to finish before anything calls the API
 * or the cart, and onDestroy releases the subscriptions.
 */
package com.calteria.store

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import addon.adapter.AutoCompleteAdapter
import app.feedback.action.ScreenAction
import app.product2.CartItemsRepo
import app.product2.ProductItemRepository
import cart.DispatchQuantityChangedEffect
import cart.GlobalCartEffects
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.toCartItemWithoutVariantsOrAddons
import com.calteria.pojo.sku.requests.SkuSearchStoreRequest
import com.calteria.store.http.AutoCompleteListItem
import com.calteria.store.http.QueryData
import com.calteria.store.http.Source
import com.calteria.store.http.StoreScreenSKUAPI
import com.calteria.user.R
import com.calteria.user.databinding.ActivitySkuSearchBinding
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.home.BaseHomeAdapter
import `in`.core.AddSkuAction
import `in`.core.RemoveSkuAction
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreDbModule
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import store.StoreApiProvider
import store.StoreComponent2
import json.adapters.WidgetModel
import widget.CartObserver
import widget.NoOpWidgetCallback
import widget.TrackingEvent
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Search inside one store: suggestions come from the store's autocomplete as the user types; a
 * chosen suggestion, or the typed text sent with the keyboard's search key, lists the matching
 * SKUs. When the search call fails, the SKUs of this store already saved on the device that match
 * the text are listed instead. The SKUs found show in the store's own product rows, whose counters
 * write the cart as the store's do.
 */
class SkuSearchActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "SkuSearchActivity"
        private const val EXTRA_SCREEN_DATA = "screenData"

        /**
         * Suggestions are asked for once typing has paused this long.
         */
        private const val TYPING_PAUSE_MS = 300L
        /**
         * Trimmed text shorter than two characters, such as "a", never asks for suggestions; the
         * search key still searches any non-empty text.
         */
        private const val MIN_QUERY_LENGTH = 2

        /**
         * The screen data is read back with getParcelableExtra, so it has to be Parcelable;
         * without it, onCreate throws.
         */
        fun start(context: Context, screenData: SkuSearchScreenData) {
            context.startActivity(Intent(context, SkuSearchActivity::class.java).putExtra(EXTRA_SCREEN_DATA, screenData))
        }
    }

    /**
     * The injected fields are only set by injectSkuSearch in onCreate; touching them before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var productItemsRepo: ProductItemRepository

    @Inject
    lateinit var storeScreenSkuApi: StoreScreenSKUAPI

    private lateinit var binding: ActivitySkuSearchBinding
    private lateinit var screenData: SkuSearchScreenData
    /**
     * Holds the suggestion, click and autocomplete subscriptions, and is also passed to the cart
     * wrapper module, so clearing it in onDestroy stops all of them together.
     */
    private val disposables = CompositeDisposable()
    private val queryChanges = PublishSubject.create<String>()
    private val suggestionAdapter = AutoCompleteAdapter()
    private val resultAdapter = BaseHomeAdapter(CartCallback(), viewHolderFactory = WidgetViewHolderFactory())
    /**
     * Kept outside disposables so a new search can cancel only the previous one.
     */
    private var searchCall: Disposable? = null

    /**
     * An absent subTag is sent to the API as an empty string.
     */
    private val subTag: String get() = screenData.taskSession.subTag.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySkuSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The screen cannot open without its data: a missing extra throws here.
        screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SCREEN_DATA, SkuSearchScreenData::class.java)
        } else {
            intent.getParcelableExtra<SkuSearchScreenData>(EXTRA_SCREEN_DATA)
        }!!
        StoreComponent2.builder()
            .setAppSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .setStoreDbModule(StoreDbModule(CalteriaRoomDatabase.getDatabase(this)))
            .setStoreModule(StoreApiProvider())
            .setGlobalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(this, disposables))
            .setActionPerformerModule(ActionPerformerModule(TAG, this, screenData.taskSession.funnelId))
            .build()
            .injectSkuSearch(this)

        binding.backButton.setOnClickListener { finish() }
        binding.searchInput.hint = screenData.searchHint ?: screenData.storeName
        binding.resultsList.layoutManager = LinearLayoutManager(this)
        // The list opens in suggestion mode; loadSuggestions checks this adapter identity before
        // writing.
        binding.resultsList.adapter = suggestionAdapter

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends its trimmed text, even an empty one; the pipeline in onCreate
                // does the filtering.
                queryChanges.onNext(s?.toString().orEmpty().trim())
            }
        })
        // Returns true for the search key even when the text is empty and nothing is searched;
        // other keyboard actions fall through to the default handling.
        binding.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = view.text.toString().trim()
                if (text.isNotEmpty()) search(typedQuery(text), text)
                true
            } else false
        }
        // If "m", "mi", "mil" and "milk" each arrive within 300 ms of the last, only "milk" gets
        // through. If the user edits and then returns to "milk", distinctUntilChanged drops the
        // repeat. Debounce emits off the main thread, so observeOn is needed before views are
        // touched.
        disposables.add(
            queryChanges
                .debounce(TYPING_PAUSE_MS, TimeUnit.MILLISECONDS)
                .filter { it.length >= MIN_QUERY_LENGTH }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadSuggestions(it) }
        )
        // The click stream emits pairs; only the second part, the item, is used.
        disposables.add(
            suggestionAdapter.clickStream.subscribe { (_, item) -> onSuggestionClicked(item) }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // searchCall is not in disposables, so it has to be disposed separately.
        searchCall?.dispose()
        disposables.clear()
    }

    private fun loadSuggestions(text: String) {
        disposables.add(
            storeScreenSkuApi.autoComplete(screenData.dzid, text, subTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    // A search already showing its results is not replaced by late suggestions.
                    if (binding.resultsList.adapter === suggestionAdapter) {
                        // Items without a title or source string are dropped before display.
                        suggestionAdapter.replaceItems(ArrayList(response.data.filter { it.title != null && it.sourceString != null }))
                        suggestionAdapter.notifyDataSetChanged()
                        binding.emptyText.visibility = View.GONE
                    }
                }, { /* Suggestions are optional: the typed text can still be searched. */ })
        )
    }

    private fun onSuggestionClicked(item: AutoCompleteListItem) {
        val text = item.title.orEmpty()
        // setText fires the TextWatcher, so the title can also trigger a suggestion fetch. The
        // adapter check stops that fetch once results are showing.
        binding.searchInput.setText(text)
        binding.searchInput.setSelection(text.length)
        // The suggestion's own query data is preferred; a suggestion without it is searched like
        // typed text.
        search(item.queryData ?: typedQuery(text), text)
    }

    /**
     * Typed text has no category or uuid. Its source carries the screen's source and subTag.
     */
    private fun typedQuery(text: String): QueryData = QueryData(
        queryStr = text,
        category = null,
        dzid = screenData.dzid,
        type = screenData.searchType,
        uuid = null,
        source = Source(screenData.source, null, null, subTag)
    )

    private fun search(queryData: QueryData, text: String) {
        val request = SkuSearchStoreRequest(
            dzid = screenData.dzid,
            taskid = screenData.taskSession.parentTaskId.orEmpty(),
            queryData = queryData,
            context = screenData.storeScreenContext
        )
        // Disposing the previous call keeps a slow earlier answer from overwriting newer results.
        searchCall?.dispose()
        // Any failure, whether from skuSearch itself or from the upsert in doOnSuccess, switches
        // to the local searchProducts query. A failure there becomes an empty list, so subscribe
        // always receives a list. doFinally hides the progress bar on success, on error and on
        // dispose.
        searchCall = storeScreenSkuApi.skuSearch(screenData.dzid, subTag, request)
            .map { response -> ArrayList(response.data?.skuList?.products.orEmpty()) }
            .doOnSuccess { products ->
                // Found SKUs are kept with the store's others, so the store's pages know them too.
                if (products.isNotEmpty()) productItemsRepo.upsertProducts(products, screenData.dzid, TAG)
            }
            .toObservable()
            .onErrorResumeNext { _: Throwable ->
                productItemsRepo.searchProducts(screenData.dzid, text)
                    .onErrorReturn { ArrayList() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doFinally { binding.progressBar.visibility = View.GONE }
            .subscribe { showResults(it) }
    }

    /**
     * The empty message appears only when the list is empty, for example after both the server and
     * the local search fail.
     */
    private fun showResults(products: List<ProductItem>) {
        resultAdapter.setData(products)
        binding.resultsList.adapter = resultAdapter
        binding.emptyText.setText(R.string.no_search_result_found_with)
        binding.emptyText.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A row's counter shows the product's count in the cart, and its taps write the cart line and the
     * store's sku cart (GlobalCartEffects.dispatchQuantityChanged, as on the store's page). A product
     * in sizes is chosen on the store's page: its tap is undone here.
     */
    private inner class CartCallback : NoOpWidgetCallback() {
        /**
         * Only add and remove actions change the cart; every other action is ignored.
         */
        override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
            val (sku, count) = when (action) {
                is AddSkuAction -> action.sku to action.count
                is RemoveSkuAction -> action.sku to action.count
                else -> return
            }
            // Products that cannot go straight into the cart get resetAction, which returns their
            // counter to its earlier state.
            if (!sku.shouldAddToCartDirectly()) return resetAction()
            // The cart item carries the tapped count. isAdd follows the action type, and
            // callCheckoutApi is false, so only the stored cart changes.
            val effect = DispatchQuantityChangedEffect(sku.toCartItemWithoutVariantsOrAddons(count),
                cartContext = screenData.cartContext, callCheckoutApi = false, isAdd = action is AddSkuAction)
            Observable.just(effect)
                .compose(GlobalCartEffects().dispatchQuantityChanged<Any>(CartItemsRepo(globalCartDatabaseWrapper.database), globalCartDatabaseWrapper))
                .subscribe()
        }

        /**
         * Emits the product's cart state each time the live cart changes. Two lines for the same
         * skuId and dzid, with counts 2 and null, give a count of 3 (a null count is counted as 1)
         * and a line count of 2.
         */
        override fun observable(model: WidgetModel): Observable<TrackingEvent> = Observable.create { emitter ->
            val sku = model as ProductItem
            val liveCart = globalCartDatabaseWrapper.liveCart
            val observer = Observer<List<CartItem>> { items ->
                val inCart = items.filter { it.skuId == sku.skuId && it.product?.dzid == sku.dzid }
                emitter.onNext(CartObserver(inCart.sumOf { it.count ?: 1 }, inCart.size))
            }
            // The observer is tied to the activity's lifecycle, and cancelling the stream removes
            // it from liveCart.
            liveCart.observe(this@SkuSearchActivity, observer)
            emitter.setCancellable { liveCart.removeObserver(observer) }
        }
    }
}
