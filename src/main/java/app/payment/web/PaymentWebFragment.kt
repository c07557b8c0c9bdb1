/*
 * Loads a payment page in a WebView and turns its outcome into the host activity's result. The
 * order id, token, mid and action URL travel as fragment arguments and are POSTed as a form once
 * the view is inflated. Page scripts report through a JavaScript bridge, and main-frame HTTP
 * errors also end the flow. Success finishes with RESULT_OK and failure with RESULT_CANCELED, each
 * carrying a result string.
 */
package app.payment.web

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.ui.binding.WebProgressBinding
import com.calteria.user.R
import java.net.URLEncoder
import logging.CrashlyticsLogger

class PaymentWebFragment : Fragment() {

  /**
   * Bound to the main looper so bridge callbacks, which arrive off the UI thread, can post work
   * onto it.
   */
  private val handler = Handler(Looper.getMainLooper())

  private lateinit var binding : WebProgressBinding

  companion object {
    /**
     * Argument keys must match those read back in readArgumentsAndLoad.
     */
    fun newInstance(orderId : String?, txnToken: String?, mid: String?, actionUrl: String) =
      PaymentWebFragment().apply {
        arguments = Bundle().apply {
          putString("orderid", orderId)
          putString("txnToken", txnToken)
          putString("mid", mid)
          putString("action_url", actionUrl)
        }
      }
  }

  private fun setCancelledResultAndFinish(message: String) {
    val intent = Intent().apply { putExtra("result", message) }
    activity?.setResult(Activity.RESULT_CANCELED, intent)
    activity?.finish()
  }

  private fun setSuccessResultAndFinish(orderId: String?, result: String) {
    val intent = Intent().apply {
      putExtra("orderId", orderId)
      putExtra("result", result)
    }
    // Copies the launch intent's extras in after the two puts, so a launch extra keyed orderId or
    // result replaces the value just set.
    activity?.intent?.extras?.let { intent.putExtras(it) }
    activity?.setResult(Activity.RESULT_OK, intent)
    activity?.finish()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding must exist before loading, because loadPaymentPage and the progress helpers read
    // it.
    binding = WebProgressBinding.inflate(layoutInflater)
    readArgumentsAndLoad()
    return binding.root
  }

  private fun readArgumentsAndLoad() {
    arguments?.apply {
      val orderId = getString("orderid")
      val token = getString("txnToken")
      val mid = getString("mid")
      val url = getString("action_url")
      loadPaymentPage(orderId, token, mid, url)
    }
  }

  private fun loadPaymentPage(orderId: String?, token: String?, mid: String?, actionUrl: String?) {
    binding.webView.apply {
      settings.apply {

        settings.run {
          setSupportMultipleWindows(true)
          allowContentAccess = true
          javaScriptCanOpenWindowsAutomatically = true
          cacheMode = WebSettings.LOAD_NO_CACHE
          domStorageEnabled = true
          defaultTextEncodingName = "utf-8"
        }
      }
      // Remote debugging of page contents is on only for debuggable builds.
      WebView.setWebContentsDebuggingEnabled(
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
      )
      settings.javaScriptEnabled = true
      showProgress()
      webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
          super.onPageFinished(view, url)
          hideProgressOf()
        }

        override fun onReceivedHttpError(
          view: WebView?,
          request: WebResourceRequest?,
          errorResponse: WebResourceResponse?
        ) {
          super.onReceivedHttpError(view, request, errorResponse)
          // Sub-resource failures are ignored, and only a main document error ends the payment.
          if (request?.isForMainFrame != true) return
          if (activity == null || requireActivity().isFinishing) return
          hideProgressOf()
          reportFailure(errorResponse?.reasonPhrase ?: errorResponse?.statusCode.toString())
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
          // Cancelling stops the page from loading, and the dialog below only informs, since the
          // activity is not finished here.
          handler.cancel()
          hideProgressOf()
          activity?.let {

            // Picks a message from the primary error value, falls back to a generic one, then
            // appends the localized suffix.
            val message = when (error.primaryError) {
              0 -> " The certificate is not yet valid."
              1 -> " The certificate has expired."
              2 -> " The certificate Hostname mismatch."
              3 -> " The certificate authority is not trusted."
              else -> "SSL Certificate error."
            } + getString(R.string.ssl_error_suffix)

            CrashlyticsLogger.recordLog(error.toString())

            // Tell the user that the page was not loaded because of the certificate error
            val builder = AlertDialog.Builder(it)
            builder.setMessage(message)
            builder.setNegativeButton(getString(R.string.payment_cancel)) { _, _ -> }
            val alertDialog = builder.create()
            alertDialog.show()
          }
        }
      }
      // Page scripts call onSuccess or onFailure under the given name, and these run on a WebView
      // background thread, hence the hops to the UI thread below.
      binding.webView.addJavascriptInterface(object : Any() {
        @JavascriptInterface
        fun onFailure(result: String) = reportFailure(result)

        @JavascriptInterface
        fun onSuccess(result: String) = reportSuccess(result, orderId)
      }, "PaytmInvoke")
    }

    val requestData = buildPostBody(mid, orderId, token)
    // mid and orderId go unencoded in the query and again URL-encoded in the form body.
    binding.webView.postUrl("$actionUrl?mid=$mid&orderId=$orderId", requestData.toByteArray())
  }

  private fun showProgress() {
    binding.group.visibility = View.VISIBLE
  }

  private fun hideProgressOf() {
    binding.group.visibility = View.GONE
  }

  private fun reportFailure(it: String) {
    // runOnUiThread is needed because bridge calls come off the main thread, and a detached
    // fragment drops the failure.
    activity?.apply { runOnUiThread { setCancelledResultAndFinish(it) } }
  }

  private fun reportSuccess(value: String, orderId: String?) {
    handler.post { setSuccessResultAndFinish(orderId, value) }
  }

  private fun buildPostBody(mid: String?, orderId: String?, token:String?): String {
    // Example: mid M1, orderId A B and token T give mid=M1&orderId=A+B&txnToken=T, since the
    // encoder turns spaces into plus signs.
    return "mid=" + URLEncoder.encode(mid, "UTF-8") + "&orderId=" +
            URLEncoder.encode(orderId, "UTF-8") + "&txnToken=" +
            URLEncoder.encode(token, "UTF-8")
  }
}
