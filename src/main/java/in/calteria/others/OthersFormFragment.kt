/*
 * Runs a form where the user picks categories, edits a to-do item list, enters an estimated value
 * and chooses a pickup location before confirming. Each input becomes a stream: some come from
 * PublishSubjects fed by view callbacks, the rest from RxBinding click and text streams.
 * getIntentionsGroup bundles them, OthersModel.createSource turns them into OthersState values,
 * and OthersViewDriver renders each state by calling this fragment's OthersView methods. The host
 * activity must implement both FormCallbacks and LocationRefresher, because onAttach and preBind
 * cast it to each. A chosen pickup location is held in a field until postBind pushes it into the
 * stream, and the closeByLocationAllowed flag travels with every confirm click.
 */
package `in`.calteria.others

import arrow.core.Either
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.calteria.pojo.Addresses
import com.calteria.pojo.CategorySelection
import com.calteria.pojo.sku.requests.Product
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.di.NetworkModule
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.others.confirmorder.ConfirmOrderScreenData
import `in`.calteria.others.di.DaggerOthersFormComponent
import `in`.calteria.others.di.OthersFormComponent
import `in`.calteria.others.di.OthersFormModule
import `in`.calteria.others.drivers.OthersViewDriver
import `in`.calteria.pillion.architecture.VanillaMviFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class OthersFormFragment : VanillaMviFragment<OthersState>(), AnalyticsInterface, OthersView {

    /**
     * Contract the host activity must meet. onAttach casts the attached context to it, so a host
     * that does not implement it fails with a ClassCastException on attach.
     */
    interface FormCallbacks {
        fun onOthersFormSubmitButtonClicked(confirmOrderScreenData : ConfirmOrderScreenData, closeByLocationPermissionRequired : Boolean, pageId : String)
        fun onProgressShown()
        fun onProgressDismiss()
    }

    override fun layoutResId(): Int {
        return R.layout.others_form_layout
    }

    /**
     * These subjects are fed from view callbacks: the category sheet's Done, adapter list updates,
     * postBind and the pickup cross button. A PublishSubject hands a value only to subscribers
     * present when it is emitted.
     */
    private val categoriesPublishSubject : PublishSubject<List<String>> = PublishSubject.create()
    private val todoListPublishSubject = PublishSubject.create<List<Product>>()
    private val pickupLocationPublishSubject = PublishSubject.create<RedefinedLocation>()
    private val clearPickUpLocationIntention = PublishSubject.create<Unit>()
    private val othersViewDriver = OthersViewDriver()
    /**
     * Its value at click time is attached to each confirm click and is passed to the host in
     * gotoConfirmOrder. closeByLocationPositive sets it to true, and a newly chosen pickup
     * location in onActivityResult sets it back to false.
     */
    private var closeByLocationAllowed : Boolean = false

    @Inject
    lateinit var othersApi : OthersApi
    /**
     * Assigned in preBind by casting the host activity. Reading it before preBind throws, because
     * it is lateinit.
     */
    private lateinit var locationRefresher : LocationRefresher

    override fun preBind() {
        super.preBind()
        locationRefresher = this@OthersFormFragment.activity as LocationRefresher
    }


    /**
     * Calls getIntentionsGroup, which uses requireView, so the lambda must only run once the view
     * exists. It also passes othersApi, which is injected in onActivityCreated.
     */
    override fun bindingFunction(): () -> Observable<OthersState> = {
        OthersModel.INSTANCE.createSource(
                bindings,
                states,
                getIntentionsGroup().intentions(),
                othersApi,
                this@OthersFormFragment,
                otherFormScreenData,
                locationRefresher
        )
    }

    /**
     * Built on first access, which is the inject call in onActivityCreated.
     * LazyThreadSafetyMode.NONE adds no locking, so access must stay on one thread.
     */
    private val othersFormComponent : OthersFormComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerOthersFormComponent.builder()
                .networkModule(NetworkModule())
                .othersFormModule(OthersFormModule(BaseUrlProvider.getServerBaseUrl())).build()
    }

    override fun renderFunction(): (OthersState) -> Unit = {
        othersViewDriver.render(this@OthersFormFragment,it)
    }

    /**
     * Builds new streams from the current view each time it is called. The position of each
     * argument must match what OthersIntentionGroup expects.
     */
    private fun getIntentionsGroup() : OthersIntentionGroup {

        val nextButtonIntention = requireView().findViewById<TextView>(R.id.goToConfirmScreenButton).clicks()

        return OthersIntentionGroup(
                categoriesPublishSubject,
                todoListPublishSubject,
                requireView().findViewById<EditText>(R.id.estimatedValue).textChanges().map { it.toString().toDoubleOrNull() ?: 0.0 },
                pickupLocationPublishSubject,
                nextButtonIntention.share().map { closeByLocationAllowed }.doOnNext {
                    val analyticsCompanion = Analytics.Companion
                    // Assumes the adapter set in setItemListUpdateEvent is in place. Its list is
                    // serialised to JSON for the analytics event.
                    val listString = Gson().toJson((requireView().findViewById<RecyclerView>(R.id.todosListRecyclerView).adapter as TodosRecyclerView).list)
                    val categoriesSelected = requireView().findViewById<EditText>(R.id.selectedCategories).text.toString()
                    val expectedCost = requireView().findViewById<EditText>(R.id.estimatedValue).text.toString()
                    val pickUpLocation = requireView().findViewById<EditText>(R.id.pickupLocationTextView).text.toString()
                    analyticsCompanion.sendConfirmClick(categoriesSelected, expectedCost, listString, pickUpLocation,
                            otherFormScreenData.tag, null, otherFormScreenData.funnelId, source, null)
                },
                clearPickUpLocationIntention
        )
    }

    /**
     * Read from the arguments once, on first use. If the fragment was not created through
     * newInstance, the argument is missing and the non-null cast throws.
     */
    private val otherFormScreenData : OthersFormScreenData by fastLazy {
        arguments?.getSerializable(SCREEN_DATA) as OthersFormScreenData
    }

    /**
     * Clears focus and hides the keyboard before handing off. It then gives the host the screen
     * data, the current flag and pageId.
     */
    override fun gotoConfirmOrder(screenData: ConfirmOrderScreenData) {
        val currentFocus = this.activity?.currentFocus
        currentFocus?.clearFocus()
        CalteriaUtils.hideKeyboard(context,currentFocus)
        callbacks.onOthersFormSubmitButtonClicked(screenData,closeByLocationAllowed, pageId)
    }

    /**
     * Skipped when the fragment is detached, because the toast needs a context.
     */
    override fun showUnknownError() {
        if (context != null) {
            ErrorHandler.showToast(context!!,"Something went wrong.",Toast.LENGTH_LONG, extras = null)
        }
    }


    /**
     * Maps each server error's dialog buttons to actions. Some go home, some go back, some retry
     * through the form, and several do nothing.
     */
    override fun showKnownError(knownServerError: ServerErrorResponse.ServerError) {
        if (context == null) {
            return
        }
        OthersErrorHandlerUtil.handleError(context!!,knownServerError,object : OthersErrorHandlerUtil.OthersErrorHandlerCallbackAdapter() {
            override fun multipleTasksPositive() {
                // Casts the context to Activity. This holds when the context received in onAttach
                // is the host activity.
                OthersErrorHandlerUtil.takeMeToHome(context as Activity)
            }

            override fun onItemStockout() {

            }

            override fun rainErrorPositive() {
                OthersErrorHandlerUtil.takeMeToHome(context as Activity)
            }

            // Sets the flag before simulating a click, so the next confirm emission maps to true.
            // It is set back to false when a new pickup location is chosen.
            override fun closeByLocationPositive() {
                closeByLocationAllowed = true
                // The simulated click goes through the same clicks stream as a real one, so the
                // model receives true.
                requireView().findViewById<TextView>(R.id.goToConfirmScreenButton).performClick()
            }

            override fun closeByLocationNegative() {
                // Fires the click listener set in setPickupLocationEvent, which reopens the
                // location chooser.
                requireView().findViewById<EditText>(R.id.pickupLocationTextView).performClick()
            }

            override fun validationPositive() {

            }

            override fun exactlySameLocationPositive() {
            }

            override fun nonServiceablePositive() {

            }

            override fun differentCityPositive() {
                //We are not handling this case
            }

            override fun alcoholPositive() {
                //TODO now its not handling
            }

            override fun alcoholNegative() {
                // Leaves the form through the activity's back handling.
                activity?.onBackPressed()
            }

            override fun closedStorePositive() {
                activity?.onBackPressed()
            }

            override fun stockOutPositive() {
                OthersErrorHandlerUtil.takeMeToHome(context as Activity)
            }
            override fun stockOutNegative() {
                OthersErrorHandlerUtil.takeMeToHome(context as Activity)
            }

            override fun promoInvalidErrorPositive() {
                OthersErrorHandlerUtil.takeMeToHome(context as Activity)
            }

        },null,AnalyticsExtras(source = source, landingPage = pageId),null)
    }

    /**
     * Sets the grey background and disables the button, so a tap emits nothing. enableNextButton
     * undoes both.
     */
    override fun disableNextButton() {
        requireView().findViewById<TextView>(R.id.goToConfirmScreenButton).background =
                resources.getDrawable(R.drawable.grey_cornor_round_drawable)
        requireView().findViewById<TextView>(R.id.goToConfirmScreenButton).isEnabled = false
    }

    /**
     * The categories are written as one comma-separated string built by getListString.
     */
    override fun showCategories(categories: List<String>) {
        requireView().findViewById<EditText>(R.id.selectedCategories).setText(getListString(categories))
    }

    /**
     * Passing null empties the field and swaps the cross icon back to the disabled search icon.
     */
    override fun showPickupLocation(location: RedefinedLocation?) {
        if(location != null) {
            setPickupLocationText(location)
        }else {
            resetPickupLocation()
        }
    }

    override fun enableNextButton() {
        requireView().findViewById<TextView>(R.id.goToConfirmScreenButton).background =
                resources.getDrawable(R.drawable.green_corner_round_drawable)
        requireView().findViewById<TextView>(R.id.goToConfirmScreenButton).isEnabled = true
    }

    override fun showProgressBar() {
        callbacks.onProgressShown()
    }

    override fun hideProgressBar() {
        callbacks.onProgressDismiss()
    }


    /**
     * Acts only on a successful result for LOCATION_PICKER (0) that carries an "address" extra. If
     * the parser returns null, the result is ignored and the flag is left unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && requestCode == LOCATION_PICKER && data != null) {
            val locationData = data.getSerializableExtra("address") as Addresses
            val redefinedLocation = RedefinedLocation.locationRedefinedParser(locationData)
            redefinedLocation?.let {
                // Stored rather than emitted here. postBind pushes it into the subject after
                // binding, because a PublishSubject drops values sent while nothing is subscribed.
                selectedRedefinedLocation = redefinedLocation
                closeByLocationAllowed = false
            }
        }
    }

    /**
     * One-shot holder. It is filled by onActivityResult and emptied by postBind.
     */
    private var selectedRedefinedLocation : RedefinedLocation? = null

    override fun postBind() {
        super.postBind()
        // Copied to a local so the null check holds. The field is then cleared so that a later
        // bind does not emit the same location again.
        val knownSelectedOneshotLocationData = selectedRedefinedLocation
        if(knownSelectedOneshotLocationData != null) {
            pickupLocationPublishSubject.onNext(knownSelectedOneshotLocationData)
        }
        selectedRedefinedLocation = null
    }

    /**
     * Set in onAttach. The progress and submit methods throw if they are called before attach.
     */
    private lateinit var callbacks : FormCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as FormCallbacks
    }

    /**
     * Assigned in getData. The analytics calls in onActivityCreated read it, so getData must run
     * first there.
     */
    override lateinit var source: String
    /**
     * Sent as the landing page with errors, to the location chooser and to the host on submit.
     */
    override var pageId : String = "othr_others_page_load"

    private fun getData() {
        val bundle = arguments
        // If the "SOURCE" argument is missing, source becomes an empty string instead of leaving
        // the lateinit unset.
        source = bundle?.getString("SOURCE") ?: ""
    }

    /**
     * Order matters here: source is read before the page-load analytics use it. Injection,
     * listeners and the toolbar all need the view, which exists by this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getData()
        othersFormComponent.inject(this@OthersFormFragment)
        setCategoryChooser()
        setItemListUpdateEvent()
        setPickupLocationEvent()
        initToolbar(getOthersConfig())
        Analytics.Companion.sendPageLoad(otherFormScreenData.tag,null,otherFormScreenData.funnelId,source,null)
        (requireView().findViewById<EditText>(R.id.estimatedValue)).setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                Analytics.Companion.sendEstimatedValueFocus(otherFormScreenData.tag,null,otherFormScreenData.funnelId,source,null)
            }
        }
    }

    /**
     * The config's title and subtitle, when present, are written into both the toolbar header and
     * the floating header. A null config leaves both headers as laid out.
     */
    private fun initToolbar(othersConfig: OthersConfig?) {
        val compatActivity = requireActivity() as AppCompatActivity
        compatActivity.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        compatActivity.supportActionBar?.setDisplayShowCustomEnabled(true)
        compatActivity.supportActionBar?.setDisplayShowHomeEnabled(false)
        if(othersConfig != null) {
            if(othersConfig.title != null) {
                requireView().findViewById<View>(R.id.toolbar_header_view).findViewById<TextView>(R.id.header_view_title)
                        .text = othersConfig.title
                requireView().findViewById<View>(R.id.float_header_view).findViewById<TextView>(R.id.header_view_title)
                        .text = othersConfig.title
            }
            if(othersConfig.subtitle != null) {
                requireView().findViewById<View>(R.id.toolbar_header_view).findViewById<TextView>(R.id.header_view_sub_title)
                        .text = othersConfig.subtitle
                requireView().findViewById<View>(R.id.float_header_view).findViewById<TextView>(R.id.header_view_sub_title)
                        .text = othersConfig.subtitle
            }
        }
        disableScrollingInToolbar()
        // percentage is the absolute offset divided by the scroll range. With a range of 200, an
        // offset of -200 gives 1 and shows the toolbar header, and -50 gives 0.25 and hides it.
        // With a range of 0 the result is NaN, so neither branch runs.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).
                addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    // Starts as false, so the first callback below full collapse hides the header
                    // and sets the flag. After that, visibility changes only when the state
                    // actually flips.
                    var flag = false
                    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                        val scrollRange: Int = appBarLayout!!.totalScrollRange
                        val percentage : Float = Math.abs(verticalOffset).toFloat().div(scrollRange.toFloat())
                        when {
                            percentage == 1f && flag -> {
                                requireView().findViewById<View>(R.id.toolbar_header_view).visibility = View.VISIBLE
                                flag = !flag
                            }
                            percentage < 1f && !flag -> {
                                requireView().findViewById<View>(R.id.toolbar_header_view).visibility = View.GONE
                                flag = !flag
                            }
                        }
                    }
                })
    }

    /**
     * Installs a new AppBarLayout.Behavior whose drag callback always refuses. Touch drags on the
     * app bar itself therefore do nothing.
     */
    private fun disableScrollingInToolbar() {
        val appBarLayout : AppBarLayout = this.requireView().findViewById(R.id.appBarLayout)
        val layoutParams : CoordinatorLayout.LayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = AppBarLayout.Behavior()
        val behaviour : AppBarLayout.Behavior = layoutParams.behavior as AppBarLayout.Behavior
        behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
    }

    /**
     * Returns null when no config is stored. A stored string that is not valid JSON makes Gson
     * throw.
     */
    private fun getOthersConfig() : OthersConfig? {
        val jsonString = CalteriaPreferences.getInstance().othersConfig
        if(jsonString != null) {
            return Gson().fromJson(jsonString,OthersConfig::class.java)
        }
        return null
    }

    private fun setPickupLocationEvent() {

        val selectedPickupLocation = otherFormScreenData.pickupAddress
        // if pickupAddress is present in the route data then set else show hint
        if(selectedPickupLocation != null) {
            setPickupLocationText(selectedPickupLocation)
        }else {
            resetPickupLocation()
        }

        // Opens the chooser from the host activity with request code LOCATION_PICKER, which
        // onActivityResult checks. The click analytics are sent even when activity is null.
        requireView().findViewById<EditText>(R.id.pickupLocationTextView).setOnClickListener {
            activity?.let {
                clearFocus(it)
                LocationChooserActivity.startForResult(
                        Either.Left(it)
                        ,"BUSINESS"
                        ,"PICKUP"
                        ,LOCATION_PICKER
                        ,pageId
                        ,otherFormScreenData.deliverAddress
                        ,false
                        ,analyticsData = getAnalyticsData(), referenceLocationPoint = null)
            }
            Analytics.Companion.sendPickupLocationClick(otherFormScreenData.tag,null,otherFormScreenData.funnelId,source,null)
        }

        // Emits a clear intention. The button is enabled only while a location is shown, as set by
        // setPickupLocationText.
        requireView().findViewById<ImageView>(R.id.pickupCrossButton).setOnClickListener {
            clearPickUpLocationIntention.onNext(Unit)
        }

    }

    private fun getAnalyticsData() : LocationChooserAnalyticsData {
        return LocationChooserAnalyticsData(otherFormScreenData.tag, null, otherFormScreenData.funnelId)
    }

    /**
     * Renders the location's HTML string in the field. It also shows the enabled cross icon so the
     * user can clear the location.
     */
    private fun setPickupLocationText(location : RedefinedLocation) {
        requireView().findViewById<EditText>(R.id.pickupLocationTextView).setText(Html.fromHtml(location.getLocationStringHTML()))
        requireView().findViewById<ImageView>(R.id.pickupCrossButton).setImageDrawable(resources.getDrawable(R.drawable.ic_cross))
        requireView().findViewById<ImageView>(R.id.pickupCrossButton).isEnabled = true
    }

    /**
     * Empties the field and disables the cross, so a click on it emits no clear intention.
     */
    private fun resetPickupLocation() {
        requireView().findViewById<EditText>(R.id.pickupLocationTextView).setText("")
        requireView().findViewById<ImageView>(R.id.pickupCrossButton).setImageDrawable(resources.getDrawable(R.drawable.search_icon_2))
        requireView().findViewById<ImageView>(R.id.pickupCrossButton).isEnabled = false
    }

    private fun setItemListUpdateEvent() {
        requireView().findViewById<RecyclerView>(R.id.todosListRecyclerView).layoutManager = LinearLayoutManager(context)

        // A maximum of 0 for view type 0 means rows of that type are never taken from the recycled
        // pool and are bound fresh.
        requireView().findViewById<RecyclerView>(R.id.todosListRecyclerView).recycledViewPool.setMaxRecycledViews(0,0)

        requireView().findViewById<RecyclerView>(R.id.todosListRecyclerView).adapter = TodosRecyclerView(context, object : TodosRecyclerView.OnListUpdated {
            override fun onListFocused() {
                itemListInFocus()
            }

            override fun onListUpdated(todoList: List<Product>) {
                // Normalises the adapter's list before it reaches the model. A single row with a
                // null or empty product, such as the blank starter row, counts as no items. Any
                // other non-empty list goes through Product.setProductsWithMID on a mutable copy.
                val todoListRendered : List<Product> = if(todoList.isNotEmpty()) {
                    if(todoList.size == 1 && todoList[0].product.isNullOrEmpty()) {
                        emptyList()
                    }else {
                        Product.setProductsWithMID(todoList.toMutableList())
                    }
                }else {
                    emptyList()
                }
                todoListPublishSubject.onNext(todoListRendered)
            }
        },otherFormScreenData.todosList)

    }

    /**
     * Used from outside the fragment to replace the adapter's items. The nullable cast skips the
     * call when no adapter is set.
     */
    fun updateList(items : List<Product>) {
        (requireView().findViewById<RecyclerView>(R.id.todosListRecyclerView)?.adapter as TodosRecyclerView?)?.updateList(items)
    }

    /**
     * Resets the list's underline to the divider colour. itemListInFocus switches it to the
     * highlight colour when a row gains focus.
     */
    private fun itemListFocusClear() {
        requireView().findViewById<View>(R.id.bottomLineItemLists).setBackgroundColor(resources.getColor(R.color.divider_color))
    }

    private fun itemListInFocus() {
        requireView().findViewById<View>(R.id.bottomLineItemLists).setBackgroundColor(resources.getColor(R.color.others_flow_textview_bottom_line_color))
    }

    /**
     * Pre-selects whatever text the categories field holds and offers the category options stored
     * in preferences. The Done and Cancel callbacks use categoriesBottomSheet, which
     * setCategoryChooser has assigned before any button can be pressed.
     */
    internal fun getCategoryChooserView() : View {
        val categoryChoser = OthersCategoryChooseView()
        return categoryChoser.getView(context!!,requireView().findViewById<EditText>(R.id.selectedCategories).text.toString(),
                categorySelectionList(),object : OthersCategoryChooseView.CategoryChooserCallbacks {
            override fun onDoneClicked(selectedList: List<String>) {
                categoriesPublishSubject.onNext(selectedList)
                categoriesBottomSheet.dismiss()

            }

            override fun onCancelClicked() {
                categoriesBottomSheet.dismiss()
            }
        })
    }

    /**
     * Reassigned to a new dialog on each tap of the categories field.
     */
    internal lateinit var categoriesBottomSheet : BottomSheetDialog

    private fun setCategoryChooser() {
        requireView().findViewById<EditText>(R.id.selectedCategories).setOnClickListener {
            context?.let {
                clearFocus(activity)
                val bottomSheetHelper = BottomSheetHelper()
                categoriesBottomSheet = bottomSheetHelper.show(getCategoryChooserView(),
                        context!!,true,
                        object : BottomSheetHelper.SetBottomSheetBehaviour {
                    override fun setBehaviour(bottomSheetView: View) {
                        // Opens the sheet fully expanded, with its peek height set to the second
                        // value from getScreenSize, so it does not rest half open.
                        val bottomSheetSlideBehaviour = BottomSheetBehavior.from<View>(bottomSheetView?.parent as View)
                        bottomSheetSlideBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
                        val bottomSheetHeight = CalteriaUtils.getScreenSize(activity).second
                        bottomSheetSlideBehaviour.peekHeight = bottomSheetHeight
                    }
                })
            }
            // Sent on every tap, even when no context is available to show the sheet.
            Analytics.Companion.sendCategoriesClick(otherFormScreenData.tag,null,otherFormScreenData.funnelId,source,null)
        }
    }

    /**
     * Only a focused EditText loses focus and the keyboard. The list underline is reset in every
     * case.
     */
    internal fun clearFocus(activity: Activity?) {
        val mutableView = activity?.currentFocus
        if(mutableView is EditText) {
            CalteriaUtils.hideKeyboard(context,mutableView)
            mutableView.clearFocus()
        }
        itemListFocusClear()
    }

    /**
     * Prefixes each entry with ", " and then drops the first two characters. ["A","B"] gives ", A,
     * B" and then "A, B". ["X"] gives "X", and an empty list gives "".
     */
    private fun getListString(list : List<String>) : String {
        val concatenateString = StringBuilder()
        list.map {
            concatenateString.append(", $it")
        }
        return if(concatenateString.length > 2) {
            concatenateString.substring(2)
        }else {
            concatenateString.toString()
        }
    }

    /**
     * Returns an empty list when the stored selection parses to null.
     */
    private fun categorySelectionList() : List<String> {
        return Gson().fromJson(CalteriaPreferences.getInstance().categorySelection,CategorySelection::class.java)?.categories ?: listOf()
    }

    companion object {
        /**
         * Request code shared by the chooser launch and the onActivityResult check.
         */
        const val LOCATION_PICKER = 0
        const val SCREEN_DATA = "SCREEN_DATA"

        /**
         * Packs the route data into OthersFormScreenData, with a null to-do list becoming an empty
         * one. The source is stored under "SOURCE", the key getData reads.
         */
        @SuppressLint("LongParameterList")
        fun newInstance(userId : String, taskId : String, funnelId : String, tag : String, deliveryLocation: RedefinedLocation,
                        pickupAddresses: RedefinedLocation?, todosList : List<Product>?, source : String) = OthersFormFragment().apply {
            val screenData = OthersFormScreenData(deliveryLocation,pickupAddresses,userId,taskId,
                    tag, funnelId, todosList ?: listOf())
            val bundle = Bundle()
            bundle.putSerializable(SCREEN_DATA,screenData)
            bundle.putString("SOURCE",source)
            this.arguments = bundle
        }
    }

}
