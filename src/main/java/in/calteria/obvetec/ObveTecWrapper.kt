/*
 * Holds incoming interrupts grouped by target screen, decides when one may be shown, and launches
 * ObveTecInterruptActivity with the first eligible interrupt for the current screen.
 * addNewInterrupts replaces the stored set and then tries the foreground activity, and
 * startObveTecActivity can also be called directly. The interrupt activity reports back through
 * the interface methods for visibility, displayed ids, analytics and button actions. Displayed ids
 * are stored as a JSON list in shared preferences and keep an interrupt from showing twice, and
 * init resets that list.
 */
package `in`.calteria.obvetec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.calteria.obvetec.data.ObveTecButtonForUI
import com.calteria.obvetec.data.ObveTecInterrupt
import com.calteria.obvetec.data.ObveTecInterruptForUI
import com.calteria.obvetec.data.Media
import com.calteria.obvetec.data.MediaType
import com.calteria.obvetec.ui.ObveTecInterruptActivity
import com.calteria.obvetec.ui.ObveTecWrapperInterface
import com.calteria.pojo.Addresses
import com.calteria.storelisting.StoreListingActivity
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.checkout.ui.CheckoutActivity
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.HomeScreenActionsTypeAdapter
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.store.StoreActivity
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger

/**
 * A process-wide singleton holding mutable interrupt state. It is passed to
 * ObveTecInterruptActivity as a Serializable intent extra.
 */
object ObveTecWrapper: Serializable, ObveTecWrapperInterface {

  private var ackNetworkCallInProgress = false
  private var getNetworkCallInProgress= false
  const val TAG = "ObveTecWrapper"
  private var isBottomSheetDialogVisible = false
  private var isInterruptVisible = false
  /**
   * The address handed to AppNavigator. While it is null, obveTecActionPerformer performs nothing.
   */
  private var selectedAddress: Addresses? = null
  /**
   * Maps an activity's simple name to the target screen code that interrupts use. It is filled in
   * init, and activities not listed here never show an interrupt.
   */
  private val targetScreenMapping: HashMap<String, String>
  /**
   * Interrupts grouped by targetScreen, with arrival order kept within each list, so the first
   * valid one in a list is the one shown.
   */
  private val targetScreenInterrupts: HashMap<String, ArrayList<ObveTecInterrupt>>
  private const val DEMAND_SHAPING_IDS_KEY = "ObveTecIdsKey"
  private val sharedPreferences = AppPreferences.getSharedPreferences()
  /**
   * Set to false by turnOffInterrupts. startObveTecActivity then skips one launch attempt and sets
   * it back to true.
   */
  private var shouldShowInterrupt = true
  private val gson = Gson()
  private val DEMAND_SHAPING_INTERRUPT_ACTIVITY_NAME = "ObveTecInterruptActivity"
  private var currentTargetScreen = ""
  private var homeScreenAdapter = HomeScreenActionsTypeAdapter()

  init {
    targetScreenInterrupts = hashMapOf<String, ArrayList<ObveTecInterrupt>>()
    targetScreenMapping = hashMapOf()
    // Writing an empty list at startup drops ids shown in an earlier process run, so those
    // interrupts can appear again after a restart.
    sharedPreferences.edit().putString(DEMAND_SHAPING_IDS_KEY, Gson().toJson(arrayListOf<String>())).apply()
    targetScreenMapping[MainActivity::class.java.simpleName] = "home"
    targetScreenMapping[StoreListingActivity::class.java.simpleName] = "slp"
    targetScreenMapping[StoreActivity::class.java.simpleName] = "sp"
    targetScreenMapping[CheckoutActivity::class.java.simpleName] = "checkout"
  }

  /**
   * Reads the whole list, appends the id and rewrites the list. The same id may be stored more
   * than once, and apply writes in the background.
   */
  private fun addIdToDisplayedIdsList(id: String) {
    val displayedIdsList = getDisplayedInterruptIdsList()
    displayedIdsList.add(id)
    sharedPreferences.edit().putString(DEMAND_SHAPING_IDS_KEY, gson.toJson(displayedIdsList)).apply()
  }

  private fun getDisplayedInterruptIdsList(): ArrayList<String> {
    // A missing key yields the default "[]", so the first read returns an empty list rather than
    // failing.
    return gson.fromJson(sharedPreferences.getString(DEMAND_SHAPING_IDS_KEY, "[]") as String,
      object : TypeToken<ArrayList<String>>() {}.type
    ) as ArrayList<String>
  }

  private fun checkIfAlreadyDisplayed(id : String?) : Boolean {
    return getDisplayedInterruptIdsList().contains(id)
  }

  private fun mapInterruptDataForUI(obveTecInterrupt: ObveTecInterrupt) : ObveTecInterruptForUI {
    // Copies fields one to one, turns the button action into its string form and resolves media
    // through mediaMapper. The last argument is always null.
    return ObveTecInterruptForUI(obveTecInterrupt.aspectRatio, obveTecInterrupt.aspectRatioType, obveTecInterrupt.backgroundColor,
    obveTecInterrupt.button?.let {ObveTecButtonForUI(it.action.toString(), it.color, it.text, it.backgroundColor)}, obveTecInterrupt.dismissText, obveTecInterrupt.event_meta,
      obveTecInterrupt.id, obveTecInterrupt.imageUrl, obveTecInterrupt.targetScreen, obveTecInterrupt.type, obveTecInterrupt.validTill, mediaMapper(obveTecInterrupt.imageUrl, obveTecInterrupt.media), null)
  }

  private fun mediaMapper(imageUrl: String?, media: Media?): Media {
    // When media is null, builds an image media from imageUrl, using an empty string if imageUrl
    // is null, with the IMAGE type name lowercased.
    return media ?: Media(imageUrl.orEmpty(), MediaType.IMAGE.name.lowercase(Locale.getDefault()), null, null, null)
  }

  fun addNewInterrupts(interrupts: List<ObveTecInterrupt>) {
    // Clearing first makes this call replace the stored set rather than merge into it. While an
    // interrupt is visible the map stays empty and the new list is dropped.
    clearInterrupts()
    if (!isInterruptVisible) {
      for (obveTecInterrupt in interrupts) {
        // An interrupt without a targetScreen is treated as belonging to the home screen.
        val target = obveTecInterrupt.targetScreen ?: "home"
        targetScreenInterrupts.getOrPut(target) { arrayListOf() }
        targetScreenInterrupts[target]?.add(obveTecInterrupt)
      }
    }
    // Tries to show an interrupt right away on whatever activity is in front. If none is recorded,
    // nothing is launched until startObveTecActivity is called again.
    val foregroundActivity = ObveTecForegroundActivityUtil.getActivity()
    foregroundActivity?.let {
      startObveTecActivity(it)
    }
  }

  override fun clearInterrupts() {
    targetScreenInterrupts.clear()
  }

  override fun onVideoReady() {
        //no-op
    }

  override fun setAudioIconVisible(): Boolean {
    return true
  }

  override fun getInterruptSoundPreference(): Boolean? {
    return AppPreferences.getInstance().interruptSoundPreference
  }

  override fun setInterruptSoundPreference(isMuted: Boolean) {
    AppPreferences.getInstance().interruptSoundPreference = isMuted
  }

  /**
   * The interrupt activity sets this. While it is true, addNewInterrupts drops new lists and
   * startObveTecActivity returns early.
   */
  override fun setInterruptVisible(isInterruptVisible: Boolean) {
    this.isInterruptVisible = isInterruptVisible
  }

  fun isBottomSheetDialogVisible(isBottomSheetDialogVisible: Boolean) {
    this.isBottomSheetDialogVisible = isBottomSheetDialogVisible
  }

  //Analytics
  override fun logInterruptShown(metaData: Map<String, String>?) {
    ObveTecAnalytics.logObveTecInterruptShown(metaData)
  }

  override fun logInterruptClosed(metaData: Map<String, String>?) {
    ObveTecAnalytics.logObveTecInterruptClosed(metaData)
  }

  override fun logInterruptClicked(metaData: Map<String, String>?) {
    ObveTecAnalytics.logObveTecInterruptClicked(metaData)
  }

  override fun logMediaActionEvent(metaData: Map<String, String>?) {
    ObveTecAnalytics.logObveTecMediaActionEvent(metaData)
  }

  override fun logMediaFallbackShownEvent(metaData: Map<String, String>?) {
    ObveTecAnalytics.logObveTecMediaFallbackShownEvent(metaData)
  }

  override fun logMediaLoadComplete(metaData: Map<String, String>?) {
    ObveTecAnalytics.logObveTecMediaLoadCompleteEvent(metaData)
  }

  /**
   * Recording the id makes the filter in startObveTecActivity skip this interrupt from now on.
   */
  override fun interruptDisplayed(id: String) {
    addIdToDisplayedIdsList(id)
  }

  override fun obveTecActionPerformer(
    activity: Activity,
    obveTecAction: String
  ) {
    CrashlyticsLogger.logger.noticeTagged(TAG, "INSIDE ACTION PERFORMER !!!")
    // Parses the JSON action string into a HomeScreenAction. A null result leaves nothing to
    // perform.
    val action: HomeScreenAction? = homeScreenAdapter.fromJson(obveTecAction)
    action?.let {
      CrashlyticsLogger.logger.noticeTagged(TAG, it::class.java.simpleName);
    }
    // The navigator is built only after an address has been set through addAddress, and its funnel
    // id comes from the parsed action, or null if there is none.
    val appNavigator = selectedAddress?.let {
      AppNavigator(
        "",
        activity,
        action?.let { AnalyticsUtils.resolveFunnelId(it) },
        it
      )
    }
    val actionPerformer = appNavigator?.let {
      ActionPerformer(it)
    }
    // Without both a parsed action and an address, the click is dropped with no error.
    if (action != null && actionPerformer != null) {
      actionPerformer.perform(action)
    }
  }

  fun startObveTecActivity(activity: Activity){
    // Any of these flags blocks the launch outright and leaves shouldShowInterrupt unchanged, so a
    // pending turnOffInterrupts still applies to the next attempt.
    if (ackNetworkCallInProgress || getNetworkCallInProgress || isBottomSheetDialogVisible || isInterruptVisible) {
      return
    }
    // Example: after turnOffInterrupts, the next call that reaches this point logs, resets the
    // flag and returns, and the call after that may show an interrupt.
    if (!shouldShowInterrupt) {
      CrashlyticsLogger.logger.noticeTagged(TAG, "Can't show interrupt!!")
      turnOnInterrupts()
      return
    }
    val currentActivityName = activity.javaClass.simpleName
    val topActivity = ObveTecForegroundActivityUtil.getActivity()
    topActivity?.let {
      CrashlyticsLogger.logger.noticeTagged(TAG, "TOP ACTIVITY ------> ${it.javaClass.simpleName}")
      // Stops a second interrupt from opening over one that is already in front.
      if (it.javaClass.simpleName == DEMAND_SHAPING_INTERRUPT_ACTIVITY_NAME) {
        return
      }
    }

    currentTargetScreen =
      targetScreenMapping[currentActivityName] ?: return //Only activities mapped to a target screen can show an interrupt.
    // Keeps interrupts that server time has not yet expired and that have not been displayed. A
    // null validTill counts as 0, so such an interrupt passes only if server time is 0 or less.
    // With server time 900, validTill 1000 passes and 800 fails.
    val resultList = targetScreenInterrupts[currentTargetScreen]?.filterTo(ArrayList()) {
      (if (it.validTill == null) 0L else it.validTill!!) >= CalteriaUtils.getServerTimeMillis() && !checkIfAlreadyDisplayed(
        it.id
      )
    }
    if (resultList.isNotNullAndNotEmpty()) {
      // Only AppCompatActivity lifecycles are checked, so a paused or stopped one gets no
      // interrupt, while other activity types skip this check.
      if (activity is AppCompatActivity && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        return
      }

      val intent = Intent(activity, ObveTecInterruptActivity::class.java)
      val bundle = Bundle()
      // Only the first matching interrupt is sent, and the rest stay stored for a later call.
      bundle.putSerializable("demand_shaping_data_key", resultList?.get(0)
        ?.let { mapInterruptDataForUI(it) })
      intent.putExtras(bundle)
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
      // The wrapper itself goes along so the interrupt activity can call back into this shared
      // state.
      intent.putExtra("demand_shaping_wrapper_key", this)
      // Posting to the main dispatcher lets this method be called from any thread, while the
      // activity start still runs on the main thread.
      GlobalScope.launch(Dispatchers.Main) {
        activity.startActivity(intent)
      }
    }
  }

  /**
   * Passing null here turns off action handling in obveTecActionPerformer.
   */
  fun addAddress(selectedAddress: Addresses?) {
    this.selectedAddress = selectedAddress
  }

  override fun turnOffInterrupts() {
    shouldShowInterrupt = false
  }

  /**
   * Called only from startObveTecActivity, after it has skipped one attempt.
   */
  private fun turnOnInterrupts(){
    shouldShowInterrupt = true
  }
}
