/*
 * Reads its screen data from the launching intent, builds its dependency graph, and then requests
 * the store's details. A successful response replaces the listing container with a new listing
 * fragment and feeds that fragment the response's tabs. A failed response shows a contextual
 * error, and its retry runs the same request again. Toggling the veg switch re-sends the request
 * with the new filter value. Every request subscription lives in one CompositeDisposable that is
 * cleared in onDestroy, and only the most recent details request is kept in it. setSearchEnabled
 * and updateSortAndFilter are public hooks that only change the visibility of the search button
 * and the veg switch.
 */
package com.calteria.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.Location
import listing.SkuListingFragment
import com.calteria.store.fragments.SkuListingFragmentScreenData
import com.calteria.store.http.StoreDetailsRequest
import com.calteria.store.http.StoreScreenMessengerAPI
import com.calteria.store.http.StoreScreenSKUAPI
import com.calteria.store.http.StoresResponse
import com.calteria.user.databinding.ActivitySkuStoreBinding
import com.calteria.utils.CalteriaPreferences
import app.product2.ProductItemRepository
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreDbModule
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import store.StoreApiProvider
import store.StoreComponent2
import javax.inject.Inject

/**
 * Store page of a SKU store: loads the store's details, then shows its tabbed SKU listing. The
 * listing tells this screen, per tab, whether search applies and whether the veg filter does.
 */
class SkuStoreActivity : AppCompatActivity() {

    /**
     * All three launchers build their intent through intentOf, so the screen data always travels
     * under EXTRA_SCREEN_DATA, the key onCreate reads back.
     */
    companion object {
        private const val TAG = "SkuStoreActivity"
        private const val EXTRA_SCREEN_DATA = "screenData"

        /**
         * Same as startActivity. Either one works from any Context and asks for no result.
         */
        fun start(context: Context, screenData: SkuStoreScreenData) {
            startActivity(context, screenData)
        }

        fun startActivity(context: Context, screenData: SkuStoreScreenData) {
            context.startActivity(intentOf(context, screenData))
        }

        /**
         * Needs an Activity because the result is delivered back to that activity under
         * requestCode.
         */
        fun startActivityWithResult(activity: Activity, screenData: SkuStoreScreenData, requestCode: Int) {
            activity.startActivityForResult(intentOf(activity, screenData), requestCode)
        }

        /**
         * onCreate reads the screen data back with getParcelableExtra, so it must arrive as a
         * Parcelable under this key.
         */
        private fun intentOf(context: Context, screenData: SkuStoreScreenData): Intent =
            Intent(context, SkuStoreActivity::class.java).putExtra(EXTRA_SCREEN_DATA, screenData)
    }

    /**
     * The injected fields are set only by injectSkuStore in onCreate. Reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var productItemsRepo: ProductItemRepository

    @Inject
    lateinit var storeScreenMessengerApi: StoreScreenMessengerAPI

    @Inject
    lateinit var storeScreenSkuApi: StoreScreenSKUAPI

    @Inject
    lateinit var udfPopUpLayoutManager: RevampedUDFPopUpLayoutManager

    private lateinit var binding: ActivitySkuStoreBinding
    private lateinit var screenData: SkuStoreScreenData
    /**
     * The same container is passed to GlobalCartDatabaseWrapperModule at injection, so clearing it
     * in onDestroy also disposes whatever that module adds to it.
     */
    private val disposables = CompositeDisposable()
    /**
     * The subscription of the most recent details request, kept so that the next request can drop
     * it.
     */
    private var storeDetailsDisposable: Disposable? = null

    /**
     * The veg filter the details were last asked with; the switch starts from the screen data.
     */
    private var filterVeg: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySkuStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The screen cannot open without its data: a missing extra throws here.
        screenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 (TIRAMISU) added the typed getParcelableExtra overload. Older versions fall
            // back to the untyped one at 98.
            intent.getParcelableExtra(EXTRA_SCREEN_DATA, SkuStoreScreenData::class.java)
        } else {
            intent.getParcelableExtra<SkuStoreScreenData>(EXTRA_SCREEN_DATA)
        }!!
        // May be null. Null leaves the switch unchecked and is sent unchanged in the first
        // request, while any toggle replaces it with true or false.
        filterVeg = screenData.filterVeg
        // The graph needs the screen data (the funnel id for ActionPerformerModule), so injection
        // has to come after the extra is read.
        StoreComponent2.builder()
            .setAppSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .setStoreDbModule(StoreDbModule(CalteriaRoomDatabase.getDatabase(this)))
            .setStoreModule(StoreApiProvider())
            .setGlobalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(this, disposables))
            .setActionPerformerModule(ActionPerformerModule(TAG, this, screenData.taskSession.funnelId))
            .build()
            .injectSkuStore(this)

        // storeName wins when it is non-null. Otherwise displayTitle is shown, and it may itself
        // be null.
        binding.titleText.text = screenData.storeName ?: screenData.displayTitle
        binding.backButton.setOnClickListener { finish() }
        binding.searchButton.setOnClickListener { openSearch() }
        // Only true checks the switch. The check state is set before the listener exists, so it
        // triggers no reload; the first load is the explicit call at 119.
        binding.vegFilterSwitch.isChecked = filterVeg == true
        binding.vegFilterSwitch.setOnCheckedChangeListener { _, isChecked ->
            // The listing is loaded again for the new filter.
            filterVeg = isChecked
            // Each toggle sends a fresh request, and loadStoreDetails drops any earlier one.
            loadStoreDetails()
        }
        loadStoreDetails()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing every subscription means a details response that arrives later runs neither
        // showListing nor showError on a destroyed screen.
        disposables.clear()
    }

    /**
     * Search is offered only on tabs whose items show thumbnails.
     */
    fun setSearchEnabled(enabled: Boolean) {
        // GONE, unlike INVISIBLE, also takes the button out of the layout.
        binding.searchButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Search always opens with thumbnails on, non-catalogue items off and no cart context. The
     * store name falls back to displayTitle, then to an empty string.
     */
    private fun openSearch() {
        SkuSearchActivity.start(
            this,
            SkuSearchScreenData(
                dzid = screenData.dzid,
                storeName = screenData.storeName ?: screenData.displayTitle.orEmpty(),
                taskSession = screenData.taskSession,
                searchType = screenData.queryType,
                showThumbnails = true,
                source = screenData.source,
                enableNonCatalogue = false,
                cartContext = null
            )
        )
    }

    /**
     * The veg filter applies to tabs whose items show thumbnails; other tabs hide it.
     */
    fun updateSortAndFilter(hasThumbnails: Boolean) {
        binding.vegFilterSwitch.visibility = if (hasThumbnails) View.VISIBLE else View.GONE
    }

    /**
     * The request uses the session's selected address and the current filterVeg. A null tag or
     * subtag is sent as an empty string, and dzid goes both in the body and as the path's storeId.
     */
    private fun loadStoreDetails() {
        val session = screenData.taskSession
        val address = session.selectedAddress
        val request = StoreDetailsRequest(
            location = Location(address.lat, address.lng),
            taskId = session.parentTaskId,
            userId = CalteriaPreferences.getInstance().userId,
            tag = session.tag.orEmpty(),
            subtag = session.subTag.orEmpty(),
            skuMetaString = screenData.skuMetaString,
            category = screenData.category,
            filterVeg = filterVeg,
            dzid = screenData.dzid
        )
        // CompositeDisposable.remove also disposes what it removes. An earlier request still in
        // flight is therefore cancelled, so it cannot overwrite the listing with results for the
        // old filter.
        storeDetailsDisposable?.let { disposables.remove(it) }
        // The network work runs on the io scheduler and the callbacks on the main thread.
        // doFinally hides the progress bar on success, on error and on disposal, and the also
        // block records the subscription for the next call's removal.
        disposables.add(
            storeScreenMessengerApi.getStores(request, screenData.dzid, session.subTag.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
                .doFinally { binding.progressBar.visibility = View.GONE }
                .subscribe({ showListing(it) }, { showError(it) })
                .also { storeDetailsDisposable = it }
        )
    }

    /**
     * The store page's answer: the store's details and its listing, whose tabs the listing
     * fragment builds its pages from once its view exists.
     */
    private fun showListing(stores: StoresResponse) {
        // storeDetails may be null. Every field read from it below then falls back to the screen
        // data or to an empty value.
        val storeDetails = stores.storeDetails
        // Hides an error left by an earlier failed attempt, because showError's retry comes back
        // through this path.
        binding.errorContainer.visibility = View.INVISIBLE
        binding.listingContainer.visibility = View.VISIBLE
        // The listing's cart lines are written under this store's cart context.
        val storeName = storeDetails?.title ?: screenData.storeName ?: screenData.displayTitle.orEmpty()
        // The name falls back from the store's title to screenData.storeName to displayTitle to an
        // empty string. For example, a null title and a null storeName with displayTitle "Bakery"
        // give "Bakery". A missing flowSubtag is passed as an empty string.
        val cartContext = CartContext(
            screenData.dzid, storeName, screenData.taskSession, screenData.skuMetaString, screenData.source,
            storeDetails?.discountOptions, storeDetails?.metaStringHash, storeDetails?.flowSubtag.orEmpty(),
            storeName, storeDetails?.context
        )
        // Each response gets a new fragment; the replace at 208 discards the previous listing.
        val fragment = SkuListingFragment.newInstance(
            SkuListingFragmentScreenData(
                screenData.dzid,
                screenData.source,
                screenData.skuMetaString,
                storeDetails,
                screenData,
                cartContext
            )
        )
        // commitNow runs the transaction synchronously, so the fragment is already added when
        // initialize is called just after it. A plain commit would only schedule the transaction.
        supportFragmentManager.beginTransaction()
            .replace(binding.listingContainer.id, fragment)
            .commitNow()
        // Missing listing data, tabs, licence number or search type are all passed as empty
        // values.
        fragment.initialize(
            stores.listingData?.skuList?.tabs.orEmpty(),
            storeDetails?.fssaiLicenseNo.orEmpty(),
            storeDetails?.searchType.orEmpty(),
            null
        )
    }

    /**
     * The error view uses the listing and error container ids, and the trailing lambda retries
     * with the current filterVeg.
     */
    private fun showError(throwable: Throwable) {
        ErrorHandler.showUnknownContextualError(
            binding.root,
            binding.listingContainer.id,
            binding.errorContainer.id,
            AnalyticsExtras(
                errorType = "SystemError",
                underlyingError = throwable.message,
                source = screenData.source,
                landingPage = TAG
            )
        ) { loadStoreDetails() }
    }
}
