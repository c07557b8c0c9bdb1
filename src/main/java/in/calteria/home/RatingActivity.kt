/*
 * Shows a screen where the user rates a finished task's partner and, when the server enables it,
 * the store, picks feedback reasons and optionally a tip, then posts the rating and returns it to
 * the caller. On start it injects the local order store and rating API, then loads the stored
 * order and the server's rating config together; the success callback fills the order card and
 * wires the star bars. Star changes set the rated flags, rounded star strings and reason sets that
 * the done button reads when it builds the request. A successful post marks the order rated
 * locally and finishes with an intent result, after an optional tip-success dialog; skipping marks
 * it rated and finishes without setting a result.
 */
package `in`.calteria.home

import com.calteria.user.R
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calteria.activities.ChatApplication
import com.calteria.pojo.FeedbackDetails.RatingData
import com.calteria.pojo.FeedbackDetails.RatingData.PartnerStoreRatingOption
import com.calteria.pojo.RatingResponse
import com.calteria.pojo.feedback.TaskFeedbackResponseData
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.views.CustomTipWidget
import com.calteria.views.TippingWidget
import androidx.core.content.ContextCompat
import com.calteria.user.databinding.CircleCardBinding
import com.calteria.user.databinding.FlexboxCardBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.core.text.HtmlCompat
import app.images.ImageLoadRequest
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.checkout.pojo.TippingData
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.parseStringWithUnicode
import `in`.calteria.home.di.DaggerRatingComponent
import `in`.calteria.home.di.RatingModule
import `in`.calteria.home.http.RatingApi
import `in`.calteria.home.http.RatingRequest
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import app.keyboard.KeyboardVisibilityObserver
import kotlin.math.roundToInt
import logging.AppLogger
import logging.CrashlyticsLogger
import app.scheduler.MainScheduler
import org.json.JSONObject
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers

class RatingActivity : AppCompatActivity() {


  companion object {

    private const val FORK_APP = "FORK_APP"
    private const val LANDING_PAGE = "landing_page"
    /**
     * Key under which the submitted TaskFeedbackResponseData is placed in the result intent;
     * STORE_RATING, PARTNER_RATING and TASK_ID are the other result keys.
     */
    const val ORDER_FEEDBACK_RESPONSE_DATA = "ORDER_FEEDBACK_RESPONSE_DATA"
    const val PARTNER_RATING = "PARTNER_RATING"
    private const val RATING_SKIP_CLICKED_EVENT_NAME = "rating_skip_clicked"
    /**
     * Request code the caller receives in onActivityResult when this screen returns.
     */
    const val REQUEST_CODE_TASK_FEEDBACK = 1121
    const val STORE_RATING = "STORE_RATING"
    const val TASK_ID = "taskId"

    /**
     * Launches for result, so only an Activity can be the caller; landingPage may be null and is
     * used here only in the error analytics extras.
     */
    fun start(context: Activity, taskId: String, landingPage: String?) {
      Intent(context, RatingActivity::class.java)
        .apply {
          val bundle = Bundle()
          bundle.putString(TASK_ID, taskId)
          bundle.putString(LANDING_PAGE, landingPage)
          putExtras(bundle)
        }
        .also { i -> context.startActivityForResult(i, REQUEST_CODE_TASK_FEEDBACK) }
    }
  }

  /**
   * Field injection fills these in injectDependencies during onStart; they must not be touched
   * before that.
   */
  @Inject
  lateinit var orderLocalDS: OrderLocalDS

  @Inject
  lateinit var orderRatingApi: RatingApi

  /**
   * Holds the data-load and submit subscriptions, and the skip path's local update, so onDestroy
   * can dispose of them.
   */
  private val compositeDisposable = CompositeDisposable()

  private val errorLoggingConstants: ErrorLoggingConstants = ErrorLoggingConstants.getInstance(
    ConstantProvider.getInstance()
  )

  private lateinit var binding: FlexboxCardBinding
  private var landingPage: String? = null
  private var storeNameAndAddress: String? = null

  /**
   * Set only when the launching intent carries TASK_ID; methods that can run without it check
   * isInitialized first.
   */
  private lateinit var taskId: String
  private var partnerName: String? = null
  private var partnerId: String? = null
  private var runnerId: String? = null
  /**
   * Types of the reason chips currently selected for the partner and the store; each set is
   * cleared whenever its star value maps to a new option set, and both are sent as lists in the
   * submit request.
   */
  private val partnerOptionsSelectedSet = mutableSetOf<String>()
  private val storeOptionsSelectedSet = mutableSetOf<String>()

  /**
   * Both flags must be true before the done button submits; storeRated is also set true when the
   * store group is hidden, so a partner-only rating is enough in that case.
   */
  private var partnerRated = false
  private var storeRated = false
  /**
   * Rounded star count as a string, e.g. a bar value of 3.6 becomes "4"; it stays empty until its
   * bar is touched.
   */
  private var storeRating = ""
  private var partnerRating = ""
  /**
   * Non-null only while a tip is selected in the widget; sent along with the rating request.
   */
  private var selectedTipOption: SelectedTipOption? = null

  /**
   * Filled from the loaded order in onSuccess, and read by both analytics calls; the done button
   * can only pass its gate after that load, because the star listeners are wired there too.
   */
  private lateinit var tag: String
  private lateinit var subTag: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = FlexboxCardBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // taskId is read with a hard cast and landingPage with a safe cast, so a missing or non-string
    // landing page simply stays null.
    intent?.extras?.let {
      if (it.containsKey(TASK_ID)) {
        taskId = it.get(TASK_ID) as String
        landingPage = it.get(LANDING_PAGE) as? String
      }
    }
    // Only click and keyboard listeners are attached here; data loading waits for onStart, after
    // injection.
    setupDoneButton()
    setupKeyboardListener()
    setupSkipButton()
  }

  override fun onDestroy() {
    super.onDestroy()
    compositeDisposable.dispose()
  }

  override fun onStart() {
    super.onStart()
    // Injection must come before setupTaskDataObservables, which uses both injected fields;
    // onStart runs again each time the activity returns to the foreground, repeating injection and
    // the load.
    injectDependencies()
    setupTaskDataObservables()
  }

  private fun hideProgressDialog() {
    LoadingDialog.dismiss()
  }

  private fun setupDoneButton() {
    binding.actionButton.setOnClickListener {
      // Clicks made before both groups are rated do nothing and show no message.
      if (partnerRated && storeRated) {
        // The dialog stays up until the submit call's success or error callback dismisses it.
        showProgressDialog()
        makeSubmitRatingNetworkCall()
        logDoneClickedEvent()
      }
    }
  }

  private fun showProgressDialog() {
    LoadingDialog.getInstance(this).show()
  }

  private fun addPartnerRatingOption(option: PartnerStoreRatingOption.RatingOption) {
    val inflater = layoutInflater
    // Inflated against the chip row for its layout params but not attached; addView below does the
    // attaching.
    val view = inflater.inflate(R.layout.item_rating_option, binding.tagsOne, false)

    view.findViewById<TextView>(R.id.lineTextView).apply {
      text = option.text
      isActivated = false
      // Inside apply the TextView is the nearest receiver, so this sets the view's tag, not the
      // activity's tag field; the toggle handler reads it back as the option type.
      tag = option.type
      setOnClickListener {
        this@RatingActivity.togglePartnerRatingSelection(it)
      }
    }
    binding.tagsOne.addView(view)
  }

  private fun addStoreRatingOption(option: PartnerStoreRatingOption.RatingOption) {
    val inflater = layoutInflater
    val view = inflater.inflate(R.layout.item_rating_option, binding.tagsTwo, false)

    view.findViewById<TextView>(R.id.lineTextView).apply {
      text = option.text
      isActivated = false
      // As in the partner chips, this is the view's tag, holding the option type.
      tag = option.type
      setOnClickListener {
        this@RatingActivity.toggleStoreRatingSelection(it)
      }
    }
    binding.tagsTwo.addView(view)
  }

  /**
   * The result intent carries the response data under the given key, plus the rounded star strings
   * and the task id.
   */
  private fun finishActivityAndSetResult(
    orderFeedbackResponseDataExtraName: String,
    orderFeedbackResponseData: TaskFeedbackResponseData
  ) {
    Intent().apply {
      putExtra(orderFeedbackResponseDataExtraName, orderFeedbackResponseData)
      putExtra(STORE_RATING, storeRating)
      putExtra(PARTNER_RATING, partnerRating)
      putExtra(TASK_ID, taskId)
    }.also { setResult(Activity.RESULT_OK, it) }
    finish()
  }

  private fun hideDrop() {
    binding.subtitleText.visibility = View.GONE
    binding.titleText.visibility = View.GONE
  }

  private fun hidePickup() {
    binding.valueThree.visibility = View.GONE
    binding.detailTwo.visibility = View.GONE
    binding.valueTwo.visibility = View.GONE
  }

  /**
   * Marking the store as rated here keeps the done button's both-rated gate reachable when the
   * server hides the store rating.
   */
  private fun hideStoreRatingGroup() {
    setStoreVisibility(View.GONE)
    storeRated = true
    updateRatingDoneButton()
  }

  private fun injectDependencies() {
    // Builds a rating component on top of the application's base subcomponent, with the module
    // pointed at the server base URL, and injects this activity.
    DaggerRatingComponent.builder().appSubComponent(
      ChatApplication.appComponent.baseSubcomponent
    )
      .ratingModule(RatingModule(BaseUrlProvider.getServerBaseUrl())).build().inject(this)
  }

  private fun logDoneClickedEvent() {
    val partnerDataObject = JSONObject().apply {
      put("id", partnerId)
      put("name", partnerName)
      put("stars", partnerRating)
      // Reasons are logged as the string form of the selected-type list, e.g. "[a, b]", or "[]"
      // when none are selected.
      put("reason", partnerOptionsSelectedSet.toList().toString())
    }
    val storeDataObject = JSONObject().apply {
      put("name", storeNameAndAddress)
      put("stars", storeRating)
      put("reason", storeOptionsSelectedSet.toList().toString())
    }
    // The two JSON strings carry the partner's id, name, stars and reasons and the store's name,
    // stars and reasons; tag and subTag come from the loaded order.
    Analytics.trackRateOrderDoneClicked(
      ratingPartnerData = partnerDataObject.toString(),
      ratingStoreData = storeDataObject.toString(),
      tag,
      subTag,
      screenName = "home_page_load",
      null
    )
  }

  private fun makeSubmitRatingNetworkCall() {
    if (!::taskId.isInitialized) return
    val storeData =
      RatingRequest.PartnerStoreRatingRequest(storeRating, storeOptionsSelectedSet.toList())
    val partnerData =
      RatingRequest.PartnerStoreRatingRequest(partnerRating, partnerOptionsSelectedSet.toList())
    val partnerStoreRatingRequest = RatingRequest.RatingRequestData(
      store = storeData, partner = partnerData, selectedTipOption = selectedTipOption
    )
    // The task id doubles as the idempotence key, so repeated submits for one task send the same
    // key.
    val ratingRequest =
      RatingRequest(idempotenceKey = taskId, data = partnerStoreRatingRequest)
    // Network work runs on the io scheduler and callbacks on the main scheduler, since they touch
    // views and finish the activity.
    orderRatingApi.postOrderRating(taskId, ratingRequest)
      .subscribeOn(Schedulers.io())
      .observeOn(MainScheduler.mainSchedulerInstance())
      .subscribe({ ratingResponseData ->
        hideProgressDialog()
        // Started here but not awaited; its subscription is not added to compositeDisposable, so
        // it can complete after the activity has finished.
        updateOrderRatingLocally()

        // With a ratingResponse the result goes through setRatingActivityResult; without one the
        // activity finishes without setting a result.
        ratingResponseData.ratingResponse?.let {
          setRatingActivityResult(
            ORDER_FEEDBACK_RESPONSE_DATA, it
          )
        } ?: kotlin.run { finish() }

      }, {
        hideProgressDialog()
        // On failure the user sees a generic toast and stays on the screen, so the done button can
        // be pressed again; the analytics extras carry the error text and the landing page.
        getString(R.string.something_went_wrong).also { message ->
          ErrorHandler.showToast(
            this@RatingActivity,
            message,
            extras = AnalyticsExtras(
              errorType = "SystemError",
              httpCode = errorLoggingConstants.postOrderRating,
              errorMessage = it.message,
              additionalInfo = it.toString(),
              errorPresentationType = ErrorPresentationType.TOAST.toString(),
              source = "home_page_load",
              landingPage = landingPage
            )
          )
        }

      })
      .let(compositeDisposable::add)
  }

  /**
   * Called when a new star value maps to a feedback option; it shows that option's text and
   * rebuilds the reason chips, dropping selections made for the previous value.
   */
  private fun onPartnerRatingChanged(
    option: PartnerStoreRatingOption
  ) {
    binding.valueOne.visibility = View.VISIBLE
    binding.tagsOne.visibility = View.VISIBLE

    binding.valueOne.text = option.text

    binding.tagsOne.removeAllViews()
    partnerOptionsSelectedSet.clear()
    // Each reason in the option's partner list becomes one chip; an empty list leaves the chip row
    // visible but empty.
    option.partner.forEach(::addPartnerRatingOption)
  }

  /**
   * Same rebuild as on the partner side, using the store row and the option's store list.
   */
  private fun onStoreRatingChanged(option: PartnerStoreRatingOption) {
    binding.noteOne.visibility = View.VISIBLE
    binding.tagsTwo.visibility = View.VISIBLE

    binding.noteOne.text = option.text

    binding.tagsTwo.removeAllViews()
    storeOptionsSelectedSet.clear()
    option.store.forEach(::addStoreRatingOption)

  }


  /**
   * The store group is shown with its star listener when showStore is true; otherwise it is hidden
   * and counted as rated at once.
   */
  private fun renderRatingUi(ratingResponse: RatingResponse) {
    showRatingTitleSubtitle(ratingData = ratingResponse.ratingData)
    showPartnerRatingGroup(ratingResponse)
    showTippingWidget(ratingResponse.tippingData)
    if (ratingResponse.ratingData.showStore) {
      showStoreRatingGroup(ratingResponse.ratingData)
    } else {
      hideStoreRatingGroup()
    }
  }

  /**
   * Shared by the initial footer and the custom-tip error callbacks, which swap the footer between
   * the max-limit message and the normal footer.
   */
  private fun setFooterTv(footerText: String?, textColorStr: String?) {
    binding.ratingTippingLayout.ratingTippingFooterTv.visibility = View.VISIBLE
    binding.ratingTippingLayout.ratingTippingFooterTv.text = footerText
    binding.ratingTippingLayout.ratingTippingFooterTv.setTextColor(parseColorSafe(textColorStr, "#000000"))
  }

  /**
   * Uses the first pickup location and the last drop location; an empty list hides that address
   * block.
   */
  private fun setOrderFormData(orderListing: OrderListing) {
    setupSubtitle(orderListing)
    if (orderListing.pickupLocations.isNotEmpty()) {
      val firstPickupLocation = orderListing.pickupLocations.first()
      showPickupAddress(firstPickupLocation)
    } else {
      hidePickup()
    }
    if (orderListing.dropLocations.isNotEmpty()) {
      val lastDropLocation = orderListing.dropLocations.last()
      showDropAddress(lastDropLocation)
    } else {
      hideDrop()
    }
  }
  /**
   * With no tippingSuccess the activity finishes with its result at once; otherwise the result is
   * set only when the success dialog is cancelled.
   */
  private fun setRatingActivityResult(
    orderFeedbackResponseDataExtraName: String,
    orderFeedbackResponseData: TaskFeedbackResponseData
  ) {
    if (orderFeedbackResponseData.tippingSuccess == null) {
      finishActivityAndSetResult(orderFeedbackResponseDataExtraName, orderFeedbackResponseData)
    } else {
      showTippingSuccessDialog(
        orderFeedbackResponseData.tippingSuccess, orderFeedbackResponseDataExtraName, orderFeedbackResponseData
      )
    }
  }

  /**
   * Shows or hides every view of the store group together.
   */
  private fun setStoreVisibility(visibility: Int) {
    binding.run {
      valueFive.visibility = visibility
      detailTwo.visibility = visibility
      ratingTwo.visibility = visibility
      noteOne.visibility = visibility
      tagsTwo.visibility = visibility
    }
  }

  private fun setupKeyboardListener() {
    KeyboardVisibilityObserver.observeKeyboardVisibilityWithoutLifecycle(
      this,
      object : KeyboardVisibilityEventListener {
        override fun onVisibilityChanged(visible: Boolean) {
          // Acts only when the keyboard closes while the tipping block is shown.
          if (visible) return
          if (binding.ratingTippingLayout.ratingTippingContainer.visibility != View.VISIBLE) return

          // Looks up the custom tip view by its view tag among the container's descendants; if
          // none is found, nothing happens.
          val customTipWidget =
            binding.ratingTippingLayout.ratingTippingContainer.findViewWithTag("customTipWidgetTag") as CustomTipWidget?
          customTipWidget?.onKeyboardDown()
        }
      }
    )
  }

  private fun setupSkipButton() {
    // Clicks within 400 ms of the last handled click are ignored
    binding.tvSkip.setOnClickListener(object : View.OnClickListener {
      // Belongs to this listener only: the elapsedRealtime milliseconds of the last handled click.
      private var lastClickTime = 0L

      override fun onClick(v: View) {
        // E.g. after a handled click at 10000 ms, a click at 10300 ms is dropped (300 < 400) and
        // one at 10450 ms is handled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
        Analytics.logEvent(
          RATING_SKIP_CLICKED_EVENT_NAME, mapOf("task_id" to taskId)
        )
        // Finishes only after the local mark succeeds; if that fails, the activity stays open.
        updateOrderRatingLocally(finishActivityAfterUpdate = true)
        // Set after handling, so the window counts from the handled click.
        lastClickTime = SystemClock.elapsedRealtime()
      }
    })
  }

  private fun setupSubtitle(orderListing: OrderListing) {
    // Ride-tagged orders show only the formatted creation time.
    val isPillionRole = CalteriaUtils.isRideTag(orderListing.tag)
    if (isPillionRole) {
      binding.labelOne.text = java.lang.String.format(
        "%s", CalteriaUtils.formatDateTime(orderListing.createdAt)
      )
    } else {
      // A null item count counts as 0; e.g. a count of 3 gives the date followed by " • 3 items",
      // while 0 gives the date alone.
      val itemCount = orderListing.itemCount?.toInt() ?: 0
      if (itemCount == 0) {
        binding.labelOne.text = java.lang.String.format(
          "%s", CalteriaUtils.formatDateTime(orderListing.createdAt)
        )
      } else {
        binding.labelOne.text = java.lang.String.format(
          "%s \u2022 %d items", CalteriaUtils.formatDateTime(
            orderListing.createdAt
          ), itemCount
        )
      }
    }
  }

  /**
   * Without a task id, nothing is loaded and no star listeners are wired.
   */
  private fun setupTaskDataObservables() {
    if (::taskId.isInitialized) {
      // Zip emits one pair only when both the stored order and the server rating config arrive; a
      // failure of either goes to onError.
      Single.zip(
        orderLocalDS.fetchOrder(taskId),
        orderRatingApi.getRatingData(taskId)
      ) { orderListing: OrderListing, ratingResponse: RatingResponse ->
        Pair(orderListing, ratingResponse)
      }.subscribeOn(Schedulers.io())
        .observeOn(MainScheduler.mainSchedulerInstance())
        .subscribe(object : SingleObserver<Pair<OrderListing, RatingResponse>> {
          override fun onError(e: Throwable) {
            AppLogger.error(e)
            // A failed load logs the error and closes the screen without setting a result.
            this@RatingActivity.finish()
          }

          override fun onSubscribe(d: Disposable) {
            // Registered at subscribe time so onDestroy can cancel a load still in flight.
            compositeDisposable.add(d)
          }

          override fun onSuccess(orderListingsPair: Pair<OrderListing, RatingResponse>) {
            // tag and subTag must be set before handleOrderFormData, which passes them to the
            // page-load analytics.
            tag = orderListingsPair.first.tag
            subTag = orderListingsPair.first.subTag
            runnerId = orderListingsPair.first.runnerId
            val orderListing = orderListingsPair.first
            val ratingResponse = orderListingsPair.second

            handleOrderFormData(
              ratingResponse = ratingResponse, orderListing = orderListing
            )

            setOrderFormData(orderListingsPair.first)

            // The loader view id comes from another module's R class; it is hidden only after the
            // order data has been rendered.
            findViewById<FrameLayout>(`in`.dortarix.hypersdk.R.id.loader).visibility = View.GONE
          }
        })
    }
  }

  private fun showDropAddress(dropLocation: ListingLocation) {
    binding.run {
      imageThree.visibility = View.VISIBLE
      subtitleText.visibility = View.VISIBLE
      titleText.visibility = View.VISIBLE
      subtitleText.text = dropLocation.name
      titleText.text = dropLocation.addressLine
    }
  }

  /**
   * Shows the partner's name when partnerData is present and keeps its id and name for the done
   * analytics; the star listener is wired in both cases.
   */
  private fun showPartnerRatingGroup(
    ratingResponse: RatingResponse
  ) {
    if (ratingResponse.partnerData.isNotNull()) {
      binding.labelThree.visibility = View.VISIBLE
      ratingResponse.partnerData?.let {
        binding.labelThree.text = it.name
        partnerId = it.id
        partnerName = it.name
      }
    } else {
      binding.labelThree.visibility = View.GONE
    }

    // The listener captures the response's ratingData, so each later star change can be mapped to
    // its option.
    binding.ratingOne.setOnRatingBarChangeListener { _, rating, _ ->
      updatePartnerRating(rating, ratingResponse.ratingData)
    }
  }

  private fun showPickupAddress(pickupLocation: ListingLocation) {
    binding.run {
      valueThree.visibility = View.VISIBLE
      detailTwo.visibility = View.VISIBLE
      valueTwo.visibility = View.VISIBLE
      valueThree.text = pickupLocation.name
      detailTwo.text = pickupLocation.name + ", " + pickupLocation.addressLine
      // The store label for the done analytics is read back from the two text views filled just
      // above.
      storeNameAndAddress =
        binding.valueThree.text.toString() + ", " + binding.detailTwo.text.toString()
      valueTwo.text = pickupLocation.addressLine
    }
  }

  private fun showRatingTitleSubtitle(ratingData: RatingData) {
    ratingData.header.apply {
      binding.detailOne.text = title
      binding.valueSix.text = description
    }
  }

  private fun showStoreRatingGroup(ratingData: RatingData) {
    setStoreVisibility(View.VISIBLE)

    binding.ratingTwo.setOnRatingBarChangeListener { _, rating, _ ->
      updateStoreRating(rating, ratingData)
    }
  }

  /**
   * Cancelling the dialog is the only way to the result here: the button cancels the dialog, and
   * any other cancel also finishes with the result.
   */
  private fun showTippingSuccessDialog(
    tippingSuccess: TaskFeedbackResponseData.TippingSuccess,
    orderFeedbackResponseDataExtraName: String,
    orderFeedbackResponseData: TaskFeedbackResponseData
  ) {
    AlertDialog.Builder(this).let { dialogBuilder ->
      val card = CircleCardBinding.inflate(layoutInflater, null, false)
      dialogBuilder.setView(card.root)
      val dialog = dialogBuilder.create().apply {
        setOnCancelListener {
          finishActivityAndSetResult(orderFeedbackResponseDataExtraName, orderFeedbackResponseData)
        }
      }
      dialog.window?.setBackgroundDrawable(
        ColorDrawable(
          ContextCompat.getColor(this, R.color.translucentGray)
        )
      )
      // Shown before the card views are filled; the values set below still appear because the card
      // root is already the dialog's view.
      dialog.show()

      card.run {
        ImageLoadRequest.ImageRequestBuilder(tipPartnerIcon, tippingSuccess.partnerIconUrl)
            .setPlaceholder(R.drawable.ic_tipping_info).loadWithState()
        // The tip icon and its tinted divider appear only when tipIcon is present; the first layer
        // of the divider's layer drawable takes its bgColor.
        tippingSuccess.tipIcon?.run {
          divider.visibility = View.VISIBLE
          (divider.background as LayerDrawable).getDrawable(0)
            .setTintList(ColorStateList.valueOf(parseColorSafe(bgColor, "#DBFFF4")))
          tipIcon.visibility = View.VISIBLE
          ImageLoadRequest.ImageRequestBuilder(tipIcon, url).loadWithState()
        }
        // Title and subtitle are parsed as HTML with flag 0, the legacy mode.
        subtitle.text = HtmlCompat.fromHtml(tippingSuccess.title, 0)
        tippingSuccess.titleIconUrl?.let {
          tipTitleIcon.visibility = View.VISIBLE
          ImageLoadRequest.ImageRequestBuilder(tipTitleIcon, it).loadWithState()
        }
        tippingSuccess.subtitle?.let { name.text = HtmlCompat.fromHtml(it, 0) }
        actionButton.text = tippingSuccess.btnText
        root.isEnabled = true
        actionButton.setOnClickListener { dialog.cancel() }
      }
    }
  }

  private fun showTippingWidget(tippingData: TippingData?) {
    AppLogger.verbose("tippingData: $tippingData")
    // With no tipping data the tipping block keeps its layout-defined visibility and no tip can be
    // chosen, so selectedTipOption stays null.
    tippingData ?: return
    binding.ratingTippingLayout.ratingTippingContainer.visibility = View.VISIBLE
    binding.dividerFour.visibility = View.VISIBLE
    binding.dividerThree.visibility = View.VISIBLE
    if (tippingData.titleObj.iconUrl.isNotNullAndNotBlank()) {
      binding.ratingTippingLayout.ratingTippingIconIv.visibility = View.VISIBLE
      ImageLoadRequest.ImageRequestBuilder(binding.ratingTippingLayout.ratingTippingIconIv, tippingData.titleObj.iconUrl)
        .loadWithState()
    } else binding.ratingTippingLayout.ratingTippingIconIv.visibility = View.GONE
    // When present, bgColor colours both the container and the widget.
    tippingData.bgColor?.let {
      binding.ratingTippingLayout.ratingTippingContainer.setBackgroundColor(parseColorSafe(it, "#FFFDF2"))
      (binding.ratingTippingLayout.ratingTippingWidget).setBgColor(it)
    }
    binding.ratingTippingLayout.ratingTippingTitleTv.text = tippingData.titleObj.text
    tippingData.titleObj.textColor
      ?.also { binding.ratingTippingLayout.ratingTippingTitleTv.setTextColor(parseColorSafe(it, "#000000")) }

    if (tippingData.subtitleObj.isNotNull()) {
      binding.ratingTippingLayout.ratingTippingSubtitleTv.visibility = View.VISIBLE
      binding.ratingTippingLayout.ratingTippingSubtitleTv.text = tippingData.subtitleObj?.text?.parseStringWithUnicode()

      tippingData.subtitleObj?.textColor?.also {
        binding.ratingTippingLayout.ratingTippingSubtitleTv.setTextColor(
          parseColorSafe(
            it, "#000000"
          )
        )
      }
    } else binding.ratingTippingLayout.ratingTippingSubtitleTv.visibility = View.GONE

    // The footer is shown with its own text and colour when footerText exists, and hidden
    // otherwise.
    if (tippingData.footerText.isNotNull())
      setFooterTv(tippingData.footerText?.text, tippingData.footerText?.textColor)
    else binding.ratingTippingLayout.ratingTippingFooterTv.visibility = View.GONE
    // The error callbacks swap the footer between the custom tip's max-limit text and the normal
    // footer text.
    binding.ratingTippingLayout.ratingTippingWidget.addWidgets(tippingData, object : CustomTipWidget.OnErrorUpdates {
      override fun onError() {
        setFooterTv(
            tippingData.customTip?.maxLimit?.text,
            tippingData.customTip?.maxLimit?.textColor
        )
      }

      override fun onErrorRemoved() {
        setFooterTv(tippingData.footerText?.text, tippingData.footerText?.textColor)
      }

    }, true, false)
    binding.ratingTippingLayout.ratingTippingWidget.setOnTippingUpdate(object : TippingWidget.OnTippingUpdates {
      override fun onTippingSelected(selectedTip: Int, index: Int) {
        // The chosen tip amount and its position are stored for the submit request, and the button
        // label changes to match.
        selectedTipOption = SelectedTipOption(index, selectedTip)
        binding.actionButton.text = getString(R.string.rating_done)
      }

      override fun onTippingUnselected(delete: Boolean) {
        // Clearing the tip sets the request's tip back to null and restores the plain rate label.
        selectedTipOption = null
        binding.actionButton.text = getString(R.string.rate_order)

      }

    })
  }

  /**
   * Flips the chip's activated state and toggles its type in the partner set, keeping the two in
   * step; chips that share a type share one set entry.
   */
  private fun togglePartnerRatingSelection(view: View) {
    view.isActivated = !view.isActivated
    val ratingType = view.tag.toString()
    if (partnerOptionsSelectedSet.contains(ratingType)) {
      partnerOptionsSelectedSet.remove(ratingType)
    } else {
      partnerOptionsSelectedSet.add(ratingType)
    }
  }


  /**
   * Store-side copy of the partner toggle, working on storeOptionsSelectedSet.
   */
  private fun toggleStoreRatingSelection(view: View) {
    view.isActivated = !view.isActivated
    val ratingType = view.tag.toString()
    if (storeOptionsSelectedSet.contains(ratingType)) {
      storeOptionsSelectedSet.remove(ratingType)
    } else {
      storeOptionsSelectedSet.add(ratingType)
    }
  }

  /**
   * Marks the task rated in local storage by its task id; failures are only logged.
   */
  private fun updateOrderRatingLocally(finishActivityAfterUpdate: Boolean = false) {
    val disposable =
      orderLocalDS.markRatingSubmitted(orderId = taskId)
        .subscribeOn(Schedulers.io())
        .observeOn(MainScheduler.mainSchedulerInstance())
        .subscribe(
          {
            // Finishing happens before the success log line; the submit path passes false and so
            // never finishes here.
            if (finishActivityAfterUpdate) finish()
            CrashlyticsLogger.logger.verbose("Ratings updated successfully")
          },
          {
            CrashlyticsLogger.logger.debug("Unable to update ratings as fetchOrder might have failed $taskId")
            CrashlyticsLogger.logger.log("Unable to update ratings as fetchOrder might have failed $taskId")
          })
    // Only the skip path, which finishes in the callback, is tied to the activity lifecycle.
    if (finishActivityAfterUpdate) compositeDisposable.add(disposable)
  }

  private fun updatePartnerRating(
    rating: Float,
    ratingData: RatingData
  ) {
    // E.g. a bar value of 2.5 rounds to 3, since roundToInt rounds ties up, and becomes "3"; the
    // lookup key is then "R3".
    partnerRating =
      rating.roundToInt().toString()
    partnerRated = true
    // Two-step lookup: rating maps "R<stars>" to a key into ratingData; if either step finds no
    // entry, the current chips are left as they are.
    ratingData.rating["R$partnerRating"]?.run {
      ratingData.ratingData[this]?.run {
        onPartnerRatingChanged(this)
      }
    }
    updateRatingDoneButton()
  }

  /**
   * This method only ever activates the button; nothing here deactivates it.
   */
  private fun updateRatingDoneButton() {
    if (partnerRated && storeRated) {
      binding.actionButton.isActivated = true
    }
  }

  /**
   * Store-side copy of updatePartnerRating, writing storeRating and storeRated and rebuilding the
   * store chips.
   */
  private fun updateStoreRating(
    rating: Float,
    ratingData: RatingData
  ) {
    storeRating =
      rating.roundToInt().toString()
    storeRated = true
    ratingData.rating["R$storeRating"]?.run {
      ratingData.ratingData[this]?.run {
        onStoreRatingChanged(this)
      }
    }
    updateRatingDoneButton()
  }


  /**
   * Back presses are swallowed because super is not called; the screen closes only through skip,
   * submit or a failed load.
   */
  override fun onBackPressed() {
  }

  /**
   * Called here from the load's onSuccess; it sets the order title, renders the rating UI and logs
   * the page load.
   */
  fun handleOrderFormData(
    ratingResponse: RatingResponse,
    orderListing: OrderListing
  ) {
    binding.labelTwo.text = orderListing.orderTitle
    renderRatingUi(ratingResponse = ratingResponse)

    // Mirrors the other taskId guards, so the page-load event is sent only when a task id came in.
    if (::taskId.isInitialized) {
      Analytics.trackRateOrderPageLoad(
        orderId = taskId,
        tag = tag,
        subTag = subTag,
        screenName = "home_page_load",
        calteriaReferrerName = null
      )
    }
  }


}
