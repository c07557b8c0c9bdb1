package `in`.calteria.freshbot.freshbotweb

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * All state lives in this one object, so every caller shares one upload callback, WebView, mCM
 * and url.
 */
object FreshBotWebViewHelper {

    /**
     * Setting it drops a previous callback without invoking it.
     */
    var mUploadMessage: ValueCallback<Array<Uri>>? = null

    var webView: WebView? = null

    var mCM: String? = null

    var url: String? = null

    /**
     * Nulls all four fields together.
     */
    fun clearWebViewData() {
        mUploadMessage = null
        webView = null
        mCM = null
        url = null
    }
}
