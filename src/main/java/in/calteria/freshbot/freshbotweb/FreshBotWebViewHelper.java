package in.calteria.freshbot.freshbotweb;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All state lives in static fields, so every caller shares one upload callback, WebView, mCM and
 * url through INSTANCE.
 */
public final class FreshBotWebViewHelper {
    @Nullable
    private static ValueCallback<Uri[]> mUploadMessage;
    @Nullable
    private static WebView webView;
    @Nullable
    private static String mCM;
    @Nullable
    private static String url;
    @NotNull
    public static final FreshBotWebViewHelper INSTANCE;

    @Nullable
    public final ValueCallback<Uri[]> getMUploadMessage() {
        return mUploadMessage;
    }

    /**
     * Overwrites the stored callback. A previous callback is dropped without being invoked.
     */
    public final void setMUploadMessage(@Nullable ValueCallback<Uri[]> mUploadMessage) {
        FreshBotWebViewHelper.mUploadMessage = mUploadMessage;
    }

    @Nullable
    public final WebView getWebView() {
        return webView;
    }

    public final void setWebView(@Nullable WebView webView) {
        FreshBotWebViewHelper.webView = webView;
    }

    @Nullable
    public final String getMCM() {
        return mCM;
    }

    public final void setMCM(@Nullable String mCM) {
        FreshBotWebViewHelper.mCM = mCM;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setUrl(@Nullable String url) {
        FreshBotWebViewHelper.url = url;
    }

    /**
     * Nulls all four fields together. The getters return null until the setters run again.
     */
    public final void clearWebViewData() {
        mUploadMessage = null;
        webView = null;
        mCM = null;
        url = null;
    }

    private FreshBotWebViewHelper() {
    }

    static {
        FreshBotWebViewHelper instance = new FreshBotWebViewHelper();
        INSTANCE = instance;
    }
}
