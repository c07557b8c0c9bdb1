/*
 * Shows a full-screen prompt over the lock screen, filled from the string extras that start packs
 * into the launch intent. onCreate reads the task id and blocker type, logs a shown event and
 * builds the views. onStart arms a dismiss timer and the bounce animation, and onStop cancels
 * both. onResume and onPause start and stop looping sound. Completing the swipe opens a stack of
 * in-app screens, while the cross, back, the timer or a ringing call posts a notification that
 * opens the same stack from getIntents, and each exit logs its finish type.
 */
package `in`.calteria.fullScreenOverLockBlocker

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.DatabaseUtils
import android.graphics.drawable.AnimationDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.app.NotificationCompat
import androidx.appcompat.app.AppCompatActivity
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.calteria.activities.ChatSourceInfo
import com.calteria.activities.NotificationListenerActivity
import com.calteria.activities.SupportChatActivity
import com.calteria.activities.TaskTrackingActivity
import com.calteria.database.contract.TaskContract
import com.calteria.orderDetails.OrderDetailsActivity
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.CollectionUtils
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.JsonUtils
import com.gw.swipeback.SwipeBackLayout
import `in`.calteria.editOrderConfirmation.EditOrderConfirmationActivity
import `in`.calteria.home.HomeScreenActivity
import org.json.JSONObject

class LockScreenBlocker : AppCompatActivity() {
    /**
     * Filled by getData from the TASK_ID extra, or an empty string when that extra is absent;
     * getIntents checks both that it is initialized and that it is non-empty before building task
     * screens.
     */
    private lateinit var taskId: String
    private lateinit var notificationType: String
    /**
     * Created by bouncingEffect during setView and null before that, so every use goes through a
     * safe call.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Rebuilt on each onStart by setDismissTimer and set back to null whenever
     * cancelTimerInBetween runs.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Missing extras become empty strings, so the analytics calls that read these fields always
     * get non-null values.
     */
    fun getData() {
        taskId = intent?.extras?.getString(TASK_ID) ?: ""
        notificationType = intent?.extras?.getString(BLOCKER_TYPE) ?: ""
    }

    companion object {
        const val JSON_DATA = "jsondata"
        const val TIMER_IN_SEC = "timerInSec"
        const val MESSAGE = "message"
        const val CONV_ID = "convId"
        const val BLOCKER_TYPE = "blockerType"
        const val TASK_ID = "taskId"
        const val ACTION_TEXT = "actionText"
        const val MERCHANT_EDIT_CONFIRMATION = "MERCHANT_EDIT_CONFIRMATION"
        const val ITEM_CONFIRMATION = "ITEM_CONFIRMATION"
        const val PAYMENT_PENING = "PAYMENT_PENING"
        const val DEFAULT_TIMEOUT = 60L
        const val FINISH_TYPE_FOR_ANALYTICS_UNLOCK = "unlock"
        const val FINISH_TYPE_FOR_ANALYTICS_AUTO_CANCELLED = "auto_cancel"
        const val FINISH_TYPE_FOR_ANALYTICS_CALL = "call"
        const val FINISH_TYPE_FOR_ANALYTICS_USER_CANCELLED = "user_cancelled"

        /**
         * Copies every map entry into a string extra, then stores jsonObject as text under
         * JSON_DATA, which replaces any map entry with that key. For example, a map with
         * blockerType ITEM_CONFIRMATION, taskId 42 and convId suppConv later drives getIntents.
         * FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an activity.
         */
        fun start(context: Context, data: Map<String, String>, jsonObject: JSONObject?) {
            val bundle = Bundle()
            for (key in data.keys) {
                bundle.putString(key, data[key])
            }
            if (jsonObject != null) {
                bundle.putString(JSON_DATA, jsonObject.toString())
            }
            val intent = Intent(context, LockScreenBlocker::class.java)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val TAG = "LockScreenBlocker"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Show over the lock screen and wake the device
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        setContentView(R.layout.activity_lock_screen_blocker)
        // Must run before the analytics call and setView, because both read taskId and
        // notificationType.
        getData()
        Analytics.lockScreenBlockerShown(CalteriaPreferences.getInstance().userId, taskId, notificationType, CalteriaUtils.getServerTimeMillis().toString())
        setView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the full timeout starts again each time the screen comes back
        // after onStop has cancelled the old timer.
        setDismissTimer(intent?.extras?.getString(TIMER_IN_SEC))
        animator?.start()
        countDownTimer?.start()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps a hidden screen from timing out and posting a notification;
        // onStart arms a fresh timer.
        cancelAnimationAndTimers()
    }

    /**
     * A null or empty value means 60 seconds, and a negative one also falls back to 60. For
     * example, "30" gives 30000 ms with one tick per second. "0" passes both checks and finishes
     * almost at once, and text that is not a whole number makes toLong throw.
     */
    private fun setDismissTimer(timeout: String?) {
        cancelTimerInBetween()
        var timeOutInSec = DEFAULT_TIMEOUT
        if (!timeout.isNullOrEmpty()) {
            timeOutInSec = timeout.toLong()
        }
        if (timeOutInSec < 0) {
            timeOutInSec = DEFAULT_TIMEOUT
        }
        val timeOutInMilliSec = timeOutInSec * 1000L
        countDownTimer = object : CountDownTimer(timeOutInMilliSec, 1000L) {
            // Ticks are ignored; only the end of the countdown matters.
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // A timeout takes the failure path, so the user still gets a notification leading
                // to the same screens.
                finishActivityWithFailure(FINISH_TYPE_FOR_ANALYTICS_AUTO_CANCELLED)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Clearing the reference lets later calls see that no timer is pending.
     */
    private fun cancelTimerInBetween() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    private fun setView() {
        findViewById<View>(R.id.cross).setOnClickListener {
            finishActivityWithFailure(FINISH_TYPE_FOR_ANALYTICS_USER_CANCELLED)
        }
        // May finish the activity when the extras are unusable; the effects below are still set up
        // on it afterwards.
        setDataOnView(intent.extras)
        bouncingEffect(findViewById<View>(R.id.root))
        shimmerEffect(findViewById<View>(R.id.loadingImage))
        setSwipingEffect()
    }

    private fun setDataOnView(extras: Bundle?) {
        // With no extras or no blocker type the screen closes as auto_cancel, and the notification
        // then carries only the home screen, because getIntents falls through to its last branch.
        if (extras == null || extras.isEmpty || extras.getString(BLOCKER_TYPE) == null) {
            finishActivityWithFailure(FINISH_TYPE_FOR_ANALYTICS_AUTO_CANCELLED)
            return
        }

        findViewById<TextView>(R.id.message).text = extras.getString(MESSAGE, "")
        // The default string is used only when ACTION_TEXT is absent or maps to null.
        findViewById<TextView>(R.id.actionText).text = extras.getString(
            ACTION_TEXT,
            getString(R.string.unlock_amp_pay_text)
        )
        findViewById<ImageView>(R.id.illustration).setImageResource(getIllustration(extras.getString(BLOCKER_TYPE)))
    }

    /**
     * Unknown or null types fall back to the item confirmation illustration.
     */
    private fun getIllustration(blockerType: String?): Int {
        return when (blockerType) {
            MERCHANT_EDIT_CONFIRMATION -> R.drawable.merchant_edit_new_illustration
            PAYMENT_PENING -> R.drawable.payment_pending_new_illustration
            ITEM_CONFIRMATION -> R.drawable.item_confirmation_new_illustration
            else -> R.drawable.item_confirmation_new_illustration
        }
    }

    /**
     * Dragging pauses the bounce, and letting go early resumes it. Only a swipe that reaches its
     * end counts as success, which makes it the only way to open the screens directly.
     */
    private fun setSwipingEffect() {
        val swipeLayout = findViewById<SwipeBackLayout>(R.id.swipeBackLayout)
        swipeLayout.setSwipeBackListener(object : SwipeBackLayout.OnSwipeBackListener {
            override fun onViewPositionChanged(mView: View, xvel: Float, yvel: Float) {
                pauseAnimator()
            }

            override fun onViewSwipeFinished(mView: View, isEnd: Boolean) {
                if (!isEnd) {
                    resumeAnimator()
                } else {
                    finishActivityWithSuccess()
                }

            }


        })

    }

    private fun pauseAnimator() {
        animator?.let {
            // Skips pausing when the animator is already paused, since the position callback fires
            // on every drag step.
            if (!it.isPaused) it.pause()
        }
    }

    @SuppressLint("NewApi")
    private fun resumeAnimator() {
        animator?.resume()
    }

    private fun cancelAnimator() {
        animator?.cancel()
    }

    /**
     * Moves the root view up 100 px and back in each 1700 ms cycle, with a bounce on the way back.
     * A repeatCount of 1000 gives 1001 cycles, about 28 minutes.
     */
    private fun bouncingEffect(view: View) {
        animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -100f, 0f)
        animator?.let {
            it.duration = 1700
            it.interpolator = BounceInterpolator()
            it.repeatCount = 1000
            it.start()
        }
    }

    private fun shimmerEffect(view: View) {
        // Needs the view's background to be an AnimationDrawable; any other background makes the
        // cast throw.
        val drawable = view.background
        (drawable as AnimationDrawable).start()
    }


    /**
     * Back counts as a user cancel rather than simply closing the screen.
     */
    override fun onBackPressed() {
        finishActivityWithFailure(FINISH_TYPE_FOR_ANALYTICS_USER_CANCELLED)
    }

    /**
     * Timers are cancelled first so the countdown cannot fire this path a second time. The
     * notification is built from the extras before finish, overridePendingTransition(0, 0) drops
     * the exit animation, and the analytics event is logged last.
     */
    private fun finishActivityWithFailure(finishFor: String) {
        cancelAnimationAndTimers()
        showNotification()
        finish()
        overridePendingTransition(0, 0)
        finishEvent(finishFor)
    }

    /**
     * Same order as the failure path, except the screens open directly instead of through a
     * notification.
     */
    private fun finishActivityWithSuccess() {
        cancelAnimationAndTimers()
        openActivities()
        finish()
        overridePendingTransition(0, 0)
        finishEvent(FINISH_TYPE_FOR_ANALYTICS_UNLOCK)
    }

    /**
     * Logs the user id, task, blocker type, server time and how the screen ended, one of the
     * FINISH_TYPE constants.
     */
    fun finishEvent(actionType: String) {
        Analytics.lockScreenBlockerFinished(CalteriaPreferences.getInstance().userId, taskId, notificationType, CalteriaUtils.getServerTimeMillis().toString(), actionType)
    }

    private fun cancelAnimationAndTimers() {
        cancelAnimator()
        cancelTimerInBetween()
    }

    private fun playSomeMusic() {
        PlaySomeMusic.playInfinite(this)
    }

    private fun stopTheMusic() {
        PlaySomeMusic.releasePlayer()
    }

    /**
     * startActivities launches the array as one back stack with the last intent on top, so the
     * home screen, always first, sits underneath.
     */
    private fun openActivities() {
        val bundle = intent.extras
        val jsonObject = intent.extras?.getString(JSON_DATA, null)
        this.startActivities(getIntents(bundle, if (jsonObject != null) JSONObject(jsonObject) else null))
    }

    /**
     * Falls back to an empty Bundle and to a default message text. It passes no sound file, so
     * createNotification picks no custom sound.
     */
    private fun showNotification() {
        val bundle = intent.extras ?: Bundle()
        val jsonObject = intent.extras?.getString(JSON_DATA, null)
        val arrayList = getIntents(bundle, if (jsonObject != null) JSONObject(jsonObject) else null)
        val message: String? = bundle.get(MESSAGE) as String?
        createNotification(if (message.isNullOrEmpty()) "needs your attention" else message, "Errandly", arrayList, null)
    }

    /**
     * MERCHANT_EDIT_CONFIRMATION with taskId 42 gives home plus edit confirmation.
     * ITEM_CONFIRMATION also needs a non-null convId and then goes to createIntents, and every
     * other case, including a null type, gives only the home screen.
     */
    private fun getIntents(bundle: Bundle, jsonObject: JSONObject?): Array<Intent> {
        val intents: Array<Intent>
        val `object` = bundle.get(BLOCKER_TYPE)
        if (`object` == MERCHANT_EDIT_CONFIRMATION) {
            intents = if (this::taskId.isInitialized && !CollectionUtils.isEmpty(taskId)) {
                arrayOf(getHomeScreenIntent(jsonObject), EditOrderConfirmationActivity.getIntent(taskId).setClass(applicationContext, EditOrderConfirmationActivity::class.java))
            } else {
                arrayOf(getHomeScreenIntent(jsonObject))
            }
        } else if (`object` == ITEM_CONFIRMATION) {
            val convId = bundle.getString(CONV_ID)
            intents = if (this::taskId.isInitialized && !CollectionUtils.isEmpty(taskId) && convId != null) {
                createIntents(taskId, CalteriaUtils.buildConvId(taskId, convId), jsonObject)
            } else {
                arrayOf(getHomeScreenIntent(jsonObject))
            }
        } else intents = arrayOf(getHomeScreenIntent(jsonObject))
        return intents
    }

    /**
     * The notification opens NotificationListenerActivity carrying the whole intent array. Request
     * code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, and notify id 0
     * replaces the previous notification. Any exception is only printed, so a failure here never
     * stops the screen from finishing.
     */
    private fun createNotification(msgBody: String, dialogTitle: String, intents: Array<Intent>, soundFile: String?) {
        try {
            CalteriaUtils.setupNotificationContext(this.applicationContext)

            val resultIntent = NotificationListenerActivity.newIntent(this.applicationContext, intents, null, null)
            val resultPendingIntent = PendingIntent.getActivity(
                this.applicationContext,
                0,
                resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
            var soundUri: Uri? = null
            // A non-empty name other than item_confirm or item_confirm.wav uses the default
            // notification sound. Those two names use the bundled raw resource, addressed as an
            // android.resource URI of package name and resource id.
            if (!CollectionUtils.isEmpty(soundFile)) {
                try {
                    if (soundFile != "item_confirm.wav" && soundFile != "item_confirm") {
                        soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    } else {
                        soundUri = Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE
                                    + "://" + (this.applicationContext).getApplicationContext().packageName + "/" + R.raw.item_confirm
                        )
                    }
                } catch (e: Exception) {
                }

            }
            val NOTIFICATION_CHANNEL_ID = "com.calteria.user"
            val builder = NotificationCompat.Builder(this.applicationContext, NOTIFICATION_CHANNEL_ID)
            builder.setColor(this.resources.getColor(R.color.new_calteria_green))
                .setContentTitle(dialogTitle)
                .setContentText(msgBody)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(msgBody))
                .setContentIntent(resultPendingIntent)
                .setTicker(msgBody)
                .setSmallIcon(R.drawable.notification_tray_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setShowWhen(true)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))

            val notificationManager: NotificationManager?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // If Android Version is Oreo or Greater.
                notificationManager = this.applicationContext.getSystemService(NotificationManager::class.java)
                val importance = NotificationManager.IMPORTANCE_HIGH // For Heads-Up Notification
                val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "TASK UPDATE", importance)
                notificationChannel.description = "Message from errandly"
                notificationManager!!.createNotificationChannel(notificationChannel)
            } else { // If Android Version is Less than Oreo.
                notificationManager = this.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                builder.setSound(soundUri)
            }

            // The chosen sound is also played directly as a ringtone, separately from the
            // notification itself.
            if (soundUri != null) {
                try {
                    val r = RingtoneManager.getRingtone(this.applicationContext, soundUri)
                    r.play()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            if (notificationManager != null) {
                notificationManager.notify(0, builder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * The home screen always comes first. The task row is queried with an escaped id; columns 1 to
     * 3 are read by their place in the projection, and tag and task_state by name. A present
     * support conversation, or a convId of userPartnerConv or suppConv, adds a chat screen.
     * Otherwise an active task adds edit confirmation when edited data exists and task tracking
     * when it does not, and an inactive task adds order details.
     */
    private fun createIntents(taskId: String, convId: String, jsonObject: JSONObject?): Array<Intent> {
        val intents = ArrayList<Intent>()
        intents.add(getHomeScreenIntent(jsonObject))
        var cursor: Cursor? = null
        if (!TextUtils.isEmpty(taskId)) {
            try {
                cursor = this@LockScreenBlocker.applicationContext.contentResolver.query(
                    TaskContract.CONTENT_URI,
                    arrayOf("task_id", "status", "support_conv", "column_order_edited_data", "tag", "task_state"),
                    "task_id like " + DatabaseUtils.sqlEscapeString(taskId),
                    null,
                    null
                )
                // When no row matches, or the query throws, the result stays home only.
                if (cursor != null && cursor.moveToFirst()) {
                    val status = cursor.getString(1)
                    val supportConv = cursor.getString(2)
                    val editedOrder = cursor.getString(3)
                    val tag = cursor.getString(cursor.getColumnIndex("tag"))
                    val taskState = cursor.getString(cursor.getColumnIndex("task_state"))
                    if (CalteriaUtils.hasSupportConversation(supportConv))
                        intents.add(this.getChatActivityIntent(taskId, 0))
                    else if (convId == "userPartnerConv")
                        intents.add(this.getChatActivityIntent(taskId, 1))
                    else if (convId == "suppConv")
                        intents.add(this.getChatActivityIntent(taskId, 0))
                    else {
                        if (CalteriaUtils.isTaskActive(status, tag, taskState)) {
                            if (!TextUtils.isEmpty(editedOrder))
                                intents.add(EditOrderConfirmationActivity.getIntent(taskId).setClass(applicationContext, EditOrderConfirmationActivity::class.java))
                            else
                                intents.add(this.getTaskTrackingActivityIntent(taskId))
                        } else
                            intents.add(this.getOrderDetailActivityIntent(taskId))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs whether or not the query threw, so the cursor is never left open.
                cursor?.close()
            }
        }
        return intents.toTypedArray()
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running home instance instead of stacking another one.
     * pushnotif is always set, while the notification flag and data are added only when JSON is
     * present.
     */
    private fun getHomeScreenIntent(jsonObject: JSONObject?): Intent {
        val j = Intent(this@LockScreenBlocker.applicationContext, HomeScreenActivity::class.java)
        j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        j.putExtra("pushnotif", true)
        if (jsonObject != null) {
            j.putExtra("IS_COMING_FROM_NOTIFICATION", true)
            j.putExtra("NOTIFICATION_DATA", JsonUtils.toJsonString(jsonObject))
        }
        return j
    }

    private fun getChatActivityIntent(taskId: String, tabPos: Int): Intent {
        val j = Intent(this@LockScreenBlocker.applicationContext, SupportChatActivity::class.java)
        // Builds the chat arguments from the task id; tabPos is not passed into them.
        val bundle = SupportChatActivity.buildArgs(taskId, "SHS", "", ChatSourceInfo())
        j.putExtras(bundle)
        return j
    }

    private fun getTaskTrackingActivityIntent(taskId: String): Intent {
        val j = Intent(this@LockScreenBlocker.applicationContext, TaskTrackingActivity::class.java)
        // Passes this screen's name as the second argument to buildArguments.
        val bundle = TaskTrackingActivity.buildArguments(taskId, "LockScreenBlocker", null)
        j.putExtras(bundle)
        return j
    }

    private fun getOrderDetailActivityIntent(taskId: String): Intent {
        return OrderDetailsActivity.newIntent(this.applicationContext, taskId, null, null)
    }

    override fun onResume() {
        super.onResume()
        // Sound plays only while the screen is in the foreground; onPause releases the player.
        playSomeMusic()
    }

    override fun onPause() {
        super.onPause()
        // finish when a call is ringing
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only the ringing state ends the screen here. Other pauses just stop the sound, and
        // onStop cancels the timer and animation, leaving the screen open until it returns.
        if (telephonyManager.callState == TelephonyManager.CALL_STATE_RINGING) {
            this.finishActivityWithFailure(FINISH_TYPE_FOR_ANALYTICS_CALL)
        }
        stopTheMusic()
    }
}
