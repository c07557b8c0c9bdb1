package com.calteria.utils

import androidx.core.app.NotificationCompat
import com.calteria.pojo.ServerConfigData
import org.json.JSONObject

/**
 * The app's process-wide constants, and the base URL every API call starts from.
 *
 * The base URL is a setting: the server config saved in AppPreferences (written by the DNS and aux
 * config flow, by the server list screen through setServerConfig, or by a test) gives it; with none
 * saved, the built-in URL from ConstantProvider is used. It never ends with "/", so callers append
 * paths that start with one, e.g. getBaseUrl() + "/api/gateway/...".
 */
object BaseUrlProvider {

    /**
     * The page an error or event belongs to.
     */
    enum class PageContext {
        CHECKOUT,
        PND,
        UNKNOWN
    }

    /**
     * Bundle key of the resolved Address that the address fetchers send back to their receivers.
     */
    const val EXTRA_ADDRESS_OBJECT_KEY = "RESULT_DATA_KEY"

    const val KEY_TIMESTAMP = "KEY_TIMESTAMP"

    /**
     * Intent extra with the type of the notification that caused an app update broadcast.
     */
    const val NOTIFICATION_TYPE_KEY = "notification_type"

    const val APP_UPDATE_ACTION = "com.calteria.user.APP_UPDATE"

    /**
     * Boolean extra of the chat service's start intent: send the read receipts still pending.
     */
    const val FLUSH_PENDING_RECEIPTS = "FLUSH_PENDING_RECEIPTS"

    const val PAYU_PRODUCT_INFO = "Calteria order"

    const val NOTIFICATION_PRIORITY = NotificationCompat.PRIORITY_HIGH

    /**
     * Id of the chat message notification; cancelNotification removes it by this id.
     */
    const val notificationId = 672434452

    /**
     * How long a chat waits for the server's input containers before switching to manual flow.
     */
    const val MANUAL_FLOW_DELAY_MS = 5000L

    /**
     * A saved address within this many metres of the current location counts as the user's spot.
     */
    const val NEAREST_ADDRESS_THRESHOLD = 100f

    /**
     * The pick-up and drop package contents offered until the global config brings its own list;
     * the same JSON shape as the stored CategorySelection.
     */
    const val DEFAULT_PND_CATEGORIES =
        "{\"categories\":[\"Documents\",\"Food\",\"Clothes\",\"Electronics\",\"Medicines\",\"Others\"]," +
            "\"categories_title\":\"Select package contents\"}"

    /**
     * Keys of the fallback colours in TaskColorManager.
     */
    const val colorKeyBlack = "black"
    const val colorKeyWhite = "white"

    /**
     * The about screen shows its options menu.
     */
    const val MENU_HIDDEN = false

    const val updateCheckEnabled = true

    private const val ENVIRONMENT_PROD = "prod"
    private const val ENVIRONMENT_SANDBOX = "sandbox"

    /**
     * PayU's environment values for production and for its test servers.
     */
    private const val PAYU_PRODUCTION_ENV = 0
    private const val PAYU_TEST_ENV = 1

    /**
     * Set by ChatApplication.onCreate; time since launch is measured from it.
     */
    @JvmField
    var appLaunchTime: Long = 0

    /**
     * Set once the Simpl credit amount has been fetched in this process.
     */
    @JvmField
    var simplCreditFetched = false

    /**
     * The Maps key the config response brings.
     */
    @JvmStatic
    var googleMapsKey: String? = null

    @Volatile
    private var baseUrl: String? = null

    /**
     * Prod while the app talks to its built-in server; a server chosen in the server list (or set
     * by a test) is a sandbox.
     */
    @JvmStatic
    val isProd: Boolean
        get() = getEnvironment() == ENVIRONMENT_PROD

    @JvmStatic
    fun getEnvironment(): String =
        if (getBaseUrl() == getDebugBaseUrl()) ENVIRONMENT_PROD else ENVIRONMENT_SANDBOX

    @JvmStatic
    fun getBaseUrl(): String = baseUrl ?: loadBaseUrl()

    @JvmStatic
    fun getServerBaseUrl(): String = getBaseUrl()

    @JvmStatic
    fun getPartnerTrackingBaseUrl(): String = getBaseUrl()

    /**
     * The URL built into the app, whatever server config is saved.
     */
    @JvmStatic
    fun getDebugBaseUrl(): String = ConstantProvider.getInstance().serverBaseUrl.trimEnd('/')

    /**
     * Re-reads the saved server config, so a config saved since the last read takes effect.
     */
    @JvmStatic
    fun refreshBaseUrl() {
        loadBaseUrl()
    }

    @JvmStatic
    fun refreshLocationBaseUrl() {
        loadBaseUrl()
    }

    @JvmStatic
    fun notifyServerConfigSaved() {
        loadBaseUrl()
    }

    /**
     * Saves the chosen server's config, or with null clears it so the built-in URL is used again.
     */
    @JvmStatic
    fun setServerConfig(config: ServerConfigData?) {
        val json = config?.let {
            JSONObject()
                .put("calteriaBaseUrl", it.calteriaBaseUrl)
                .put("auxHomeBaseUrl", it.auxHomeBaseUrl)
                .put("auxLocationBaseUrl", it.auxLocationBaseUrl)
                .put("auxAuthBaseUrl", it.auxAuthBaseUrl)
                .toString()
        }
        AppPreferences.getInstance().setServerConfigData(json)
        loadBaseUrl()
    }

    @JvmStatic
    fun payuEnvironment(): Int = if (isProd) PAYU_PRODUCTION_ENV else PAYU_TEST_ENV

    /**
     * The Firebase database that chat messages go to when none is stored with them.
     */
    @JvmStatic
    fun getDefaultName(): String = FirebaseDatabaseUtils.getBucketUrl()

    private fun loadBaseUrl(): String {
        val saved = try {
            AppPreferences.getInstance().getServerConfigData()
                ?.let { JSONObject(it).optString("calteriaBaseUrl") }
        } catch (e: Exception) {
            null
        }
        val url = if (saved.isNullOrBlank()) getDebugBaseUrl() else saved.trim().trimEnd('/')
        baseUrl = url
        return url
    }
}
