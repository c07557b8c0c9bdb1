/*
 * Loads one page described by a WebScreenData. start packs that data into the intent, and onCreate
 * reads it back, titles the toolbar, sets JavaScript and loads the url. Back steps through the web
 * view's history before it closes the screen. Without that extra, the activity finishes at once.
 */
package `in`.calteria.pnd.tnc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.WebPageBinding
import kotlinx.parcelize.Parcelize
import se.ansman.kotshi.JsonSerializable

/**
 * Shows one web page (terms, help and web links) under a toolbar with its title. JavaScript runs
 * only when the screen data asks for it.
 */
class WebActivity : AppCompatActivity() {

    private lateinit var binding: WebPageBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val screenData = readScreenData(intent)
        // With no screen data there is nothing to show, so the activity finishes and returns
        // before it touches the toolbar or the web view.
        if (screenData == null) {
            finish()
            return
        }
        binding.toolbar.title = screenData.title
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.webView.settings.javaScriptEnabled = screenData.isJs
        // A plain WebViewClient keeps the links the page opens inside this web view.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(screenData.url)
    }

    override fun onBackPressed() {
        // Back first walks back through the pages opened inside the web view.
        if (::binding.isInitialized && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * isJs defaults to false, so a caller that leaves it out gets JavaScript turned off.
     */
    @Parcelize
    data class WebScreenData(
        val title: String?,
        val url: String,
        val isJs: Boolean = false
    ) : Parcelable

    @JsonSerializable
    data class ClevertapEventInfo(
        val eventName: String,
        val eventData: Map<String, String>?
    )

    companion object {
        private const val ARG_SCREEN_DATA = "screenData"

        @JvmStatic
        fun start(context: Context, screenData: WebScreenData) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(ARG_SCREEN_DATA, screenData)
            context.startActivity(intent)
        }

        /**
         * API 33 and later read the extra with the typed call, and older versions use the
         * deprecated untyped one. Both give null when the extra is missing.
         */
        private fun readScreenData(intent: Intent): WebScreenData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(ARG_SCREEN_DATA, WebScreenData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(ARG_SCREEN_DATA)
            }
    }
}
