package start;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * A WebView's browser engine (Robolectric's loads nothing), for a page the app posts a form to: the page is
 * fetched from its server, the app's client hears it finished, and the page's script, of calls of the form
 * {@code Name.method("text")}, runs through the interfaces the app added. A test names it in
 * {@code @Config(shadows = TestBrowser.class)}.
 */
@Implements(WebView.class)
public class TestBrowser extends ShadowWebView {
    private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)");

    @RealObject
    private WebView view;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        loadUrl(url);
        new Thread(() -> {
            String page = post(url, postData);
            new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().onPageFinished(view, url));
            // As a device's WebView, on its own thread, calls the interfaces the page's script names.
            for (Matcher call = CALL.matcher(page); call.find(); ) {
                Object target = getJavascriptInterface(call.group(1));
                for (Method method : target == null ? new Method[0] : target.getClass().getMethods()) {
                    if (method.getName().equals(call.group(2)) && method.isAnnotationPresent(JavascriptInterface.class)) {
                        try {
                            method.setAccessible(true);
                            method.invoke(target, JsonParser.parseString(call.group(3)).getAsString());
                        } catch (ReflectiveOperationException e) {
                            throw new AssertionError(e);
                        }
                    }
                }
            }
        }).start();
    }

    private static String post(String url, byte[] postData) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postData);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return "";
        }
    }
}
