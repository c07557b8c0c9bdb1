/*
 * Lets the user point the app at another API gateway, then wipes the current session and restarts
 * the process with that gateway. On create it loads the stored server config, falling back to
 * hard-coded defaults, and shows the gateway name in the input field. Each edit previews the
 * resulting URL and turns the save button on or off. Saving a valid entry expands a bare name into
 * a full gateway URL, clears session data, stores the URL and the LeakCanary flag, and relaunches
 * into the splash screen through ProcessPhoenix.
 */
package com.calteria.serverlist

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.firebase.AuthManager
import com.chuckerteam.chucker.api.Chucker
import app.sync.PushBasedSystem
import app.ui.binding.ToolbarFormBinding
import com.calteria.BuildConfig
import com.calteria.R
import com.calteria.activities.ChatApplication
import com.calteria.chat.ChatNotificationService
import com.calteria.network.API
import com.calteria.pojo.ServerConfigData
import com.calteria.utils.AppPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.FirebaseDatabaseUtils
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.setVisibleOrGone
import com.jakewharton.processphoenix.ProcessPhoenix
import com.squareup.moshi.Moshi
import `in`.calteria.dns.utils.DnsUtils
import `in`.calteria.extensions.fastLazy
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl
import `in`.calteria.splashScreen.ui.SplashActivity
import preferences.DunzoPreferences
import payment.cards.Screen

class ServerListActivity : AppCompatActivity() {
    private val preferences: DunzoPreferences by fastLazy { AppPreferences.getInstance() }
    private val defaultConfig by fastLazy { ConstantProvider.getInstance() }

    private lateinit var binding: ToolbarFormBinding

    @Suppress("LongParameterList")
    fun saveConfig(
        baseUrl: String,
        preferences: DunzoPreferences,
        moshi: Moshi,
        usingLeakCanary: Boolean,
    ) {
        // The same URL fills all four constructor arguments, so every field of the config points
        // at one gateway.
        val dns = ServerConfigData(baseUrl, baseUrl, baseUrl, baseUrl)

        // The config is kept both as a Moshi-serialized string in preferences and in memory
        // through BaseUrlProvider, so it is in effect now and is also written to preferences.
        preferences.serverConfigData = DnsUtils.mapServerConfigDataToString(dns, moshi)
        preferences.setUsingLeakCanary(usingLeakCanary)
        BaseUrlProvider.setServerConfig(dns)
    }

    private fun bindUrlWatcher() {
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val url = s.toString()
                // updateUrlStatus returns the preview text and, as a side effect, sets the save
                // button's enabled state and the preview colour.
                binding.textView.text = updateUrlStatus(url)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupInitialState needs the binding inflated first, because it writes into the input
        // field and checkbox.
        setupInitialState()
        setupToolbar()
        setupClickListeners()
    }

    private fun clearSessionData() {
        // All steps share one try, so an exception in any step skips every step after it and is
        // only printed.
        try {
            val serviceIntent = Intent(ChatApplication.getInstance(), ChatNotificationService::class.java)
            serviceIntent.putExtra("auth_fail_remove_all", true)
            serviceIntent.putExtra("from", "ServerListActivity")
            ChatNotificationService.startServiceWith(serviceIntent)
            AppPreferences.getInstance().resetPreferences()
            CalteriaUtils.resetSessionFlags()
            OrderLocalDSImpl.deleteAll()
            CalteriaUtils.cancelNotification()
            AppPreferences.getInstance().setDataSyncStatus("FAILED")
            API.getInstance().resetInstance()
            AuthManager.clearSession()
            FirebaseDatabaseUtils.initialize()
            CalteriaUtils.clearAllUserData()
            PushBasedSystem.stopPushSystem()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadServerConfig(
        preferences: DunzoPreferences,
        defaultConfig: ConstantProvider
    ): ServerConfigData {
        // The !! turns a null parse result into an exception, so a null result and a parse failure
        // both fall back to the hard-coded config.
        return try {
            with(DnsUtils) {
                mapStringToServerConfigData(preferences.serverConfigData, dnsMoshiParser)
            }!!
        } catch (e: Exception) {
            DnsUtils.getHardCodedServerConfigData(defaultConfig)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_down_arrow)
        }
    }

    private fun updateUrlStatus(url: String) = when {
        url.startsWith("http:") -> {
            binding.rightButton.isEnabled = false
            binding.rightButton.setBackgroundColor(resources.getColor(R.color.sea_salt))
            binding.textView.setTextColor(resources.getColor(R.color.dora))
            "http is NOT allowed"
        }
        else -> {
            binding.rightButton.isEnabled = true
            binding.rightButton.background = resources.getDrawable(R.drawable.btn_tint_primary)
            binding.textView.setTextColor(resources.getColor(R.color.naples_yellow))
            when {
                url.startsWith("https:") -> url
                else -> "https://api-gateway-$url.dev.service.example"
            }
        }
    }

    /**
     * Reduces a full gateway URL to the bare gateway name shown in the input field.
     */
    private fun stripGatewayUrl(url: String): String {
        return if (url.startsWith("http://api-gateway-") || url.startsWith("https://api-gateway-"))
            url
                .removePrefix("http://api-gateway-")
                .removePrefix("https://api-gateway-")
                .removeSuffix(".dev.service.example")
        else url
    }

    private fun saveAndRestart(
        preferences: DunzoPreferences,
        moshi: Moshi,
    ) {
        val inputUrl = binding.inputField.text.toString()
        // Input that already matches WEB_URL is kept as typed. Anything else is wrapped in the
        // gateway template and then checked again.
        val matchedUrl = if (Patterns.WEB_URL.matcher(inputUrl).matches()) inputUrl
        else "https://api-gateway-$inputUrl.dev.service.example"
        val validURL = Patterns.WEB_URL.matcher(matchedUrl).matches()

        // Empty input is rejected here even though the template would still produce a well-formed
        // URL from it.
        if (!inputUrl.isNullOrEmpty() && validURL) {
            val usingLeakCanary = binding.checkBox.isChecked

            // The clear runs first, so its preference reset happens before the new config and
            // LeakCanary flag are written.
            clearSessionData()
            saveConfig(
                matchedUrl,
                preferences,
                moshi,
                usingLeakCanary
            )
            with(Intent(this, SplashActivity::class.java)) {
                putExtra("screen", Screen.SPLASH.value)
                // These flags make the relaunched splash screen start a fresh task. triggerRebirth
                // restarts the process with this intent.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                ProcessPhoenix.triggerRebirth(this@ServerListActivity, this)
            }
        } else Toast.makeText(this, "Please enter valid urls", Toast.LENGTH_SHORT).show()
    }

    private fun setupInitialState() {
        val dns = loadServerConfig(preferences, defaultConfig)
        // The LeakCanary toggle is hidden in release builds
        if (BuildConfig.BUILD_TYPE.equals("Release", ignoreCase = true)) {
            binding.container.setVisibleOrGone(false)
        }
        // The field is filled before the watcher is attached, so this first setText gives no
        // preview. The preview shows the stored URL as-is until the first edit.
        bindServerConfig(dns)
        bindUrlWatcher()
    }

    private fun bindServerConfig(dns: ServerConfigData) {
        // The input holds only the gateway name, while the preview below shows the full stored
        // URL.
        binding.inputField.setText(stripGatewayUrl(dns.calteriaBaseUrl))
        binding.textView.text = dns.calteriaBaseUrl
        binding.checkBox.isChecked = preferences.isUsingLeakCanary()
    }

    private fun setupClickListeners() {
        binding.rightButton.setOnClickListener {
            // saveAndRestart does not suspend, so the coroutine only delays the save until the
            // lifecycle is at least CREATED.
            lifecycleScope.launchWhenCreated {
                saveAndRestart(preferences, DnsUtils.dnsMoshiParser)
            }
        }
        // The left button opens Chucker's network-traffic screen.
        binding.leftButton.setOnClickListener { startActivity(Chucker.getLaunchIntent(this)) }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's down-arrow acts the same as the back button.
        onBackPressed()
        return true
    }
}
