package com.calteria.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calteria.utils.CalteriaPreferences
import com.google.gson.Gson
import `in`.calteria.splashScreen.ui.LauncherActivity

/**
 * Takes a deep link and passes it on without showing anything.
 *
 * A local link (EXTRA_IS_LOCAL_DEEP_LINK true, sent from inside the app) is stored as the JSON
 * object of its query parameters, for example "calteria://open?page=x" as {"page":"x"}, and the
 * screen ends with RESULT_OK; the home screen then posts the stored link. Any other link (the
 * extra or the intent's data) starts the app from its launcher, which hands the link on.
 */
class DeepLinkingActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_DEEP_LINK_URL = "deeplink_url"
        const val EXTRA_IS_LOCAL_DEEP_LINK = "is_local_deep_link"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_DEEP_LINK_URL) ?: intent.dataString
        if (intent.getBooleanExtra(EXTRA_IS_LOCAL_DEEP_LINK, false)) {
            if (url.isNullOrBlank()) {
                setResult(RESULT_CANCELED)
            } else {
                val uri = Uri.parse(url)
                val params = LinkedHashMap<String, String?>()
                for (name in uri.queryParameterNames) {
                    params[name] = uri.getQueryParameter(name)
                }
                CalteriaPreferences.putString("LOCAL_DEEP_LINK", Gson().toJson(params))
                setResult(RESULT_OK)
            }
        } else {
            val launch = Intent(this, LauncherActivity::class.java)
            if (!url.isNullOrBlank()) {
                launch.putExtra(EXTRA_DEEP_LINK_URL, url)
            }
            startActivity(launch)
        }
        finish()
    }
}
