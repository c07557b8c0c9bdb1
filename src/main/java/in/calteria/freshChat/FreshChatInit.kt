package `in`.calteria.freshChat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.calteria.activities.ChatApplication
import com.calteria.network.API
import com.calteria.pojo.BaseResponse
import com.calteria.pojo.FreshChatSendRestoreIDRequest
import com.calteria.user.R
import com.calteria.utils.CollectionUtils
import com.calteria.utils.CalteriaPreferences
import com.facebook.FacebookSdk
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatCallbackStatus
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatMessage
import com.freshchat.consumer.sdk.UnreadCountCallback
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class FreshChatInit {

    companion object {

        const val SILENT_MESSAGE_TEXT = "Hey, please help me with this order"

        private const val RECENT_SUPPORT_TASK_ID = "RECENT_SUPPORT_TASK_ID"
        private const val USER_CREDIT_SCORE = "USER_CREDIT_SCORE"
        private const val CITY_ID = "CITY_ID"
        private const val USER_ID = "USER_ID"

        private const val RESEARCH_FLOW_CONV = "research_flow_conv"
        private const val DEFAULT_TAG_FILTER = "calteria_fc_default"
        private const val DEFAULT_NON_FORCE_OPEN_CHAT_CHANNEL = "default_fc_conv"

        /**
         * Read again on every access; the !! throws if ChatApplication has no instance yet.
         */
        private val API_KEY: String
            get() {
                val chatApplication = ChatApplication.getInstance()
                return chatApplication!!.getResources().getString(R.string.freshchat_api_key)
            }

        private val API_ID: String
            get() {
                val chatApplication = ChatApplication.getInstance()
                return chatApplication!!.getResources().getString(R.string.freshchat_api_id)
            }

        private val userRestoreId: String
            get() {
                val freshchatUser = Freshchat.getInstance(FacebookSdk.getApplicationContext()).getUser()
                return freshchatUser.getRestoreId()
            }

        /*
    Initialises Fresh Chat and the user if required.
     */
        fun initIfRequired() {

            val freshChatUser = Freshchat.getInstance(FacebookSdk.getApplicationContext()).getUser()
            val registeredUserName = freshChatUser.getFirstName()

            var currentUserName: String? = CalteriaPreferences.userName()
            if (CollectionUtils.isEmpty(currentUserName)) {
                currentUserName = CalteriaPreferences.userPhone()
            }

            val numberFreshChat = freshChatUser.getPhone()
            // An empty Freshchat phone means the user was never set, so the SDK is initialised and
            // the full profile is pushed. Otherwise the profile is pushed again only when the name
            // has changed. init() runs only in this branch.
            if(numberFreshChat.length == 0) {
                init()
                setUserInfo()
            }
            else if (registeredUserName != currentUserName) {
                setUserInfo()
            }

            val restoreId = userRestoreId
            val savedRestoreId: String? = CalteriaPreferences.getInstance().savedRestoreId()

            // SDK id and saved id both empty: fetch one through the service. SDK empty but saved
            // id present: identify with the saved id. SDK id present but unsaved or different:
            // send it to the server. Equal ids: nothing to do.
            if (restoreId.isEmpty() && TextUtils.isEmpty(savedRestoreId)) {
                startFreshChatRestoreIDService()
            } else if (restoreId.isEmpty() && !TextUtils.isEmpty(savedRestoreId)) {
                val uid = CalteriaPreferences.getInstance().userId
                // Non-null here because TextUtils.isEmpty returned false for it.
                restoreUserFromExternalAndRestoreId(uid, savedRestoreId!!)
            } else if (TextUtils.isEmpty(savedRestoreId) || restoreId != savedRestoreId) {
                saveRestoreIdForUser()
            }

            updatePushTokenIfRequired()
        }

        private fun startFreshChatRestoreIDService() {
            val service = Intent(
                    FacebookSdk.getApplicationContext(),
                    FreshChatRestoreIdService::class.java
            )
            FacebookSdk.getApplicationContext().startService(service)
        }

        private fun stopFreshChatRestoreIdService() {
            val service = Intent(
                    FacebookSdk.getApplicationContext(),
                    FreshChatRestoreIdService::class.java
            )
            FacebookSdk.getApplicationContext().stopService(service)
        }

        fun updatePushTokenIfRequired() {
            val pushToken = CalteriaPreferences.getInstance().deviceToken
            // Only null is skipped; an empty token is still passed to the SDK.
            if (null != pushToken) {
                Freshchat.getInstance(FacebookSdk.getApplicationContext()).setPushRegistrationToken(
                        pushToken
                )
            }
        }

        private fun sendRestoreIdToServer(serverId: String) {
            val api = API.getInstance()
            // Neither callback acts on the response or the error.
            api.getService().sendFreshChatRestoreId(
                    FreshChatSendRestoreIDRequest(serverId),
                    object : Callback<BaseResponse> {
                        override fun success(baseResponse: BaseResponse, response: Response) {

                        }

                        override fun failure(error: RetrofitError) {

                        }
                    }
            )
        }

        private fun init() {
            val chatConfig = FreshchatConfig(API_ID, API_KEY)
            chatConfig.setCameraCaptureEnabled(true)
            chatConfig.setGallerySelectionEnabled(true)

            Freshchat.getInstance(FacebookSdk.getApplicationContext()).init(chatConfig)
        }

        private fun setUserInfo() {
            val freshchatUser = Freshchat.getInstance(FacebookSdk.getApplicationContext()).getUser()
            var userName: String? = CalteriaPreferences.userName()
            if (CollectionUtils.isEmpty(userName)) {
                userName = CalteriaPreferences.userPhone()
            }
            freshchatUser.setFirstName(userName)
            var lastName: String? = CalteriaPreferences.lastName()
            if (CollectionUtils.isEmpty(lastName)) {
                // An empty last name is replaced with ".", so a last name is always set.
                lastName = "."
            }
            freshchatUser.setLastName(lastName)
            freshchatUser.setEmail(CalteriaPreferences.getInstance().userEmail)
            // The country code is fixed at "+91" for every user.
            freshchatUser.setPhone("+91", CalteriaPreferences.userPhone())
            Freshchat.getInstance(FacebookSdk.getApplicationContext()).setUser(freshchatUser)
            // With no saved restore id the user is identified by uid alone; otherwise the saved id
            // is passed too, so the existing profile is restored.
            val savedRestoreId = CalteriaPreferences.getInstance().savedRestoreId()
            if (TextUtils.isEmpty(savedRestoreId)) {
                val uid = CalteriaPreferences.getInstance().userId
                setUserExternalID(uid)
            } else {
                val uid = CalteriaPreferences.getInstance().userId
                restoreUserFromExternalAndRestoreId(uid, savedRestoreId!!)
            }
        }

        /*
    Sets user-specific metaData, adding the current user's id.
     */
        fun setUserCustomProperties(metaProperties: HashMap<String, String>) {
            val uid = CalteriaPreferences.getInstance().userId
            // Mutates the caller's map and overwrites any USER_ID entry already in it.
            metaProperties[USER_ID] = uid
            Freshchat.getInstance(FacebookSdk.getApplicationContext()).setUserProperties(metaProperties)
        }

        /*
    Creates a Hashmap of Custom Properties . Pass a null if at any point you dont want to enter a value.
     */
        fun getMetaProperties(
                taskId: String?,
                userCreditScore: Double?,
                cityID: String?
        ): HashMap<String, String> {
            val metaProperties = HashMap<String, String>()
            if (taskId != null) {
                metaProperties[RECENT_SUPPORT_TASK_ID] = taskId
            }
            if (userCreditScore != null) {
                // Stored via Double.toString, e.g. 720.0 becomes "720.0".
                metaProperties[USER_CREDIT_SCORE] = userCreditScore.toString()
            }
            if (cityID != null) {
                metaProperties[CITY_ID] = cityID
            }
            return metaProperties
        }

        fun logUserFromFreshChat() {
            Freshchat.resetUser(FacebookSdk.getApplicationContext())
        }

        /*
    Set USER Identity with the user id. Used when there is no saved restore ID.
     */
        @Throws(MethodNotAllowedException::class)
        private fun setUserExternalID(uid: String) {
            Freshchat.getInstance(FacebookSdk.getApplicationContext()).identifyUser(uid, null)
        }

        /*
    Sends the current restore ID to the server if it differs from the saved one.
     */
        fun saveRestoreIdForUser() {
            val restoreId = userRestoreId
            val savedRestoreId = CalteriaPreferences.getInstance().savedRestoreId()
            // Same test as the last branch of initIfRequired, so calling this when the ids already
            // match sends nothing.
            if (TextUtils.isEmpty(savedRestoreId) || restoreId != savedRestoreId) {
                sendRestoreIdToServer(restoreId)
            }
        }

        /*
    If Restore Id was saved , then while initing RestoreId is sent to SDK along with UID,
     so that the new InstanceID is restored to old profile
     */
        private fun restoreUserFromExternalAndRestoreId(uid: String, restoreId: String) {
            Freshchat.getInstance(FacebookSdk.getApplicationContext()).identifyUser(uid, restoreId)
        }

        /*
    Normal conversation based Flow
     */
        fun showConversations(activity: Activity) {
            val userTags = ArrayList<String>()
            userTags.add(RESEARCH_FLOW_CONV)
            val conversationOptions: ConversationOptions
            // Only conversations tagged research_flow_conv are shown, with an empty title.
            conversationOptions = ConversationOptions().filterByTags(userTags, "")
            Freshchat.showConversations(activity, conversationOptions)
        }

        /*
    To see all Conversations of the User
     */
        fun showAllConversations(activity: Activity) {
            Freshchat.showConversations(activity)
        }

        /*
    FAQ based Flow
    Pass the recent Flow Name performed that user used freshchat.
     */
        fun showFAQs(activity: Activity, recentFlowName: String?) {
            val userFlow = ArrayList<String>()
            userFlow.add(DEFAULT_TAG_FILTER)
            // FAQ categories are filtered to the default tag plus the lowercased flow name, e.g.
            // "Pickup" adds "pickup". Contact-us is limited to the default channel.
            if (!TextUtils.isEmpty(recentFlowName)) {
                userFlow.add(recentFlowName?.toLowerCase() ?: "")
            }
            val channelTags = ArrayList<String>()
            channelTags.add(DEFAULT_NON_FORCE_OPEN_CHAT_CHANNEL)
            val faqOptions = FaqOptions()
                    .filterByTags(userFlow, "FAQs", FaqOptions.FilterType.CATEGORY)
                    .filterContactUsByTags(channelTags, "")

            faqOptions.showFaqCategoriesAsGrid(false)
            Freshchat.showFAQs(activity, faqOptions)
        }

        /*
    Sends a message tagged with the conversation flow tag.
     */
        fun sendSilentMessage(context: Context, msgText: String) {
            Freshchat.sendMessage(
                    context,
                    FreshchatMessage()
                            .setTag(RESEARCH_FLOW_CONV)
                            .setMessage(msgText)
            )
        }

        fun setLatestUnReadMessagesCount(
                activity: Activity,
                chatCountView: TextView?,
                postText: String
        ) {
            Freshchat.getInstance(activity).getUnreadCountAsync(object : UnreadCountCallback {
                override fun onResult(callbackStatus: FreshchatCallbackStatus, unreadCount: Int) {
                    // Zero or a negative count hides the view, but its text is still set below.
                    if (unreadCount <= 0) {
                        chatCountView?.setVisibility(View.GONE)
                    } else {
                        chatCountView?.setVisibility(View.VISIBLE)
                    }
                    chatCountView?.text = unreadCount.toString() + getProperPostText(
                            postText,
                            unreadCount
                    )
                }
            })
        }

        internal fun getProperPostText(postText: String?, unreadCount: Int): String? {
            return if (TextUtils.isEmpty(postText) || unreadCount <= 1) {
                postText
            } else " " + postText + "s"
        }
    }
}
