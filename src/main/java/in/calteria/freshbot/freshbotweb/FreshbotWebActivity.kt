/*
 * Hosts a support-bot web page in a WebView that lives in FreshBotWebViewHelper, so the WebView
 * can outlive the activity and be reused when the same page URL is requested again. onCreate reads
 * the launch extras and builds the page URL from them. It then either creates a WebView and loads
 * that URL with the stored auth token as an Authorization header, or gives the kept WebView new
 * clients. The inner WebViewClient shows a retry error view and refreshes the token on a
 * main-frame 401 from the app server. The Chrome client hides the progress bar and routes
 * file-upload requests through camera permission handling to onActivityResult, which hands the
 * chosen URI to the page's pending callback held in the helper.
 */
package `in`.calteria.freshbot.freshbotweb

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.ProgressToolbarBinding
import com.calteria.activities.ChatApplication
import com.calteria.obvetec.R
import com.calteria.network.API
import com.calteria.pojo.refreshauthtoken.RefreshAuthTokenRequest
import com.calteria.pojo.refreshauthtoken.RefreshAuthTokenResponse
import com.calteria.utils.AppPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaUtils
import `in`.calteria.dns.data.InMemoryServerConfigRouter
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler.showContextualError
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.freshbot.FreshbotSupportType
import `in`.calteria.permissionutil.SnackBarRationale
import `in`.calteria.permissionutil.checkCameraPermission
import `in`.calteria.permissionutil.whenPermissionPermanentlyDenied
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

class FreshbotWebActivity : AppCompatActivity(), CoroutineScope {

  private lateinit var binding: ProgressToolbarBinding
  /**
   * Optional; getURL appends task_id only when this is non-null.
   */
  private var taskId: String? = null
  private lateinit var supportFlow: String
  private var channelId: String? = null
  /**
   * When false, getURL also sends channel_id.
   */
  private var findFlow: Boolean = false
  private var isReopen: Boolean = false
  /**
   * URL of the most recent 401-triggered refresh. onReceivedHttpError starts no second refresh for
   * the same URL, so a 401 that persists after refreshing cannot loop.
   */
  private var lastErrorUrl: String = ""
  /**
   * Rebuilt on every file-chooser request. It carries the intents across the permission dialog to
   * onRequestPermissionsResult, which checks isInitialized because a permission result may arrive
   * before any chooser request set it.
   */
  lateinit var cameraPermissionIntentData: CameraPermissionIntentData
  /**
   * One request code for camera capture and the content chooser, so onActivityResult resolves both
   * in a single branch.
   */
  val FILE_CHOOSER_REQUEST_CODE = 1111
  /**
   * Holds one of the TYPE_* values. getData overwrites it, and a missing extra reads as 0, which
   * is TYPE_CAMERA.
   */
  private var uploadType: Int = TYPE_BOTH
  private val freshBotWebViewHelper = FreshBotWebViewHelper
  /**
   * SupervisorJob keeps one failed coroutine from cancelling the others; onDestroy cancels it,
   * which stops any pending token refresh.
   */
  private val job = SupervisorJob()
  /**
   * Coroutines launched from this activity run on the main thread and are tied to job.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + job

  /**
   * Every read asserts the extras exist, and SUPPORT_FLOW must be non-null or this throws. It must
   * run before getURL, which reads the lateinit supportFlow.
   */
  private fun getData() {
    taskId = intent.extras!!.getString(TASK_ID)
    channelId = intent.extras!!.getString(CHANNEL_ID)
    supportFlow = intent.extras!!.getString(SUPPORT_FLOW)!!
    findFlow = intent.extras!!.getBoolean(FIND_FLOW)
    isReopen = intent.extras!!.getBoolean(IS_REOPEN)
    uploadType = intent.extras!!.getInt(UPLOAD_TYPE)
  }

  /**
   * The stored token is sent as-is; setTokenToPreferences stores it with its "JWT " prefix. With
   * no token stored this throws, so loading the page needs a logged-in user.
   */
  private fun getHeaderMap(): Map<String, String> {
    val headerMap = mutableMapOf<String, String>()
    val authToken = AppPreferences.getInstance().userAuthToken
      ?: throw IllegalArgumentException("Check why auth token is null")
    headerMap["Authorization"] = authToken
    return headerMap
  }

  /**
   * Example: supportFlow "s", findFlow false, isReopen true, channelId "c" and taskId null give
   * base + path + "?support_flow=s&find_flow=false&is_reopen=true&channel_id=c". onCreate compares
   * this string with the WebView's current URL, and onReceivedError compares it with the failing
   * request URL. A change in format therefore affects both reuse and error detection.
   */
  private fun getURL(): String {
    val uri = StringBuilder()
    uri.append(BaseUrlProvider.getServerBaseUrl())
    uri.append("/api/gateway/proxy/espresso/v1/freshchat/bot/get_bot_page/")
    uri.append("?support_flow=$supportFlow&find_flow=$findFlow&is_reopen=$isReopen")
    if (!findFlow) {
      uri.append("&channel_id=$channelId")
    }
    if (taskId != null) {
      uri.append("&task_id=$taskId")
    }
    return uri.toString()
  }
  /**
   * Serves both the first load and the retry button: shows the progress bar, loads the page with
   * auth headers and hides the error block. If the helper holds no WebView, only the views are
   * toggled.
   */
  fun loadUrlAndHideError() {
    binding.progressBar.visibility = View.VISIBLE
    freshBotWebViewHelper.webView?.apply {
      visibility = View.VISIBLE
      loadUrl(getURL(), getHeaderMap())
    }
    binding.contentBlock.root.visibility = View.GONE
  }

  /**
   * Records the URL before launching so later 401s for it are skipped. It strips "JWT " to get the
   * raw token and sends it with the old session id. The blocking execute() runs on the IO
   * dispatcher, and an exception is logged and treated as no response.
   */
  private fun refreshTokenAndFetchUrl(webView: WebView?, url: String) {
    lastErrorUrl = url
    launch {
      val apiKey = AppPreferences.getInstance().userAuthToken
      val token = apiKey?.removePrefix("JWT ")
      val oldSessionId = AppPreferences.getInstance().authSessionId
      val refreshAuthTokenResponse: Response<RefreshAuthTokenResponse>? =
        if (!isNotNullAndNotEmpty(token)) {
          CrashlyticsLogger.warning("AuthTokenAuthenticator: Token is empty for url $url")
          null
        } else {
          withContext(Dispatchers.IO) {
            try {
              API.getInstance().refreshAuthApi.refreshAuthToken(
                InMemoryServerConfigRouter.getAuthBaseUrl("/api/gateway/proxy/auth/v0/sessions/token"),
                RefreshAuthTokenRequest(token!!, oldSessionId)
              ).execute()
            } catch (e: Exception) {
              CrashlyticsLogger.recordError(e)
              null
            }
          }
        }
      // Success needs a 2xx response, code 200 and a body. The new token is stored with its prefix
      // along with the new session id, and the same URL is reloaded with the new header. A body
      // with null data changes nothing.
      if (refreshAuthTokenResponse?.isSuccessful == true && refreshAuthTokenResponse.code() == 200 &&
        refreshAuthTokenResponse.body() != null
      ) {
        refreshAuthTokenResponse.body()?.data?.let { authData ->
          val newAuthToken = setTokenToPreferences(authData.token)
          AppPreferences.getInstance().authSessionId  = authData.sessionId
          CrashlyticsLogger.infoTagged(TAG, "+++++ TOKEN +++ refreshed")

          webView?.loadUrl(
            url,
            mapOf("Authorization" to newAuthToken)
          )
        }
      } else if (refreshAuthTokenResponse?.code() == 403) {
        CalteriaUtils.logout(ChatApplication.getInstance())
        CalteriaUtils.logUnauthorizedLogout(url)
      }
    }
  }

  /**
   * Adds the "JWT " prefix that refreshTokenAndFetchUrl strips, stores the result, and returns it
   * for use as a header.
   */
  fun setTokenToPreferences(token: String?): String {
    val newToken = "JWT " + token
    AppPreferences.getInstance().userAuthToken = newToken
    return newToken
  }

  private fun setupToolbar() {
    // Sets the title text style and a back arrow tinted black as the up indicator.
    setSupportActionBar(binding.toolbar)
    binding.titleText.apply {
      text = getString(R.string.your_queries)
      setTextColor(ContextCompat.getColor(this@FreshbotWebActivity, R.color.pure_black))
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
      typeface = ResourcesCompat.getFont(
        this@FreshbotWebActivity,
        com.calteria.obvetec.R.font.gilroy_semi_bold)
    }
    val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back)
    upArrow?.setTint(ContextCompat.getColor(this, R.color.pure_black))
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
      setDefaultDisplayHomeAsUpEnabled(true)
      setHomeAsUpIndicator(upArrow)
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ProgressToolbarBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupToolbar()
    getData()
    // The kept WebView is reused only while its current URL equals the URL built from these
    // extras; otherwise a new WebView replaces it in the helper.
    val existingWebView = freshBotWebViewHelper.webView
    if (existingWebView == null || getURL() != existingWebView.url) {
      freshBotWebViewHelper.webView = WebView(this)
      freshBotWebViewHelper.webView?.apply {
        id = R.id.webView
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = FreshBotChromeClient()
        webViewClient = FreshbotWebViewClient()
        loadUrlAndHideError()
      }
    } else {
      // The clients are inner classes bound to an activity instance and its binding, so a reused
      // WebView gets clients bound to this instance.
      existingWebView.webChromeClient = FreshBotChromeClient()
      existingWebView.webViewClient = FreshbotWebViewClient()
    }
    val webViewParent = freshBotWebViewHelper.webView
    (webViewParent?.parent as ViewGroup?)?.removeAllViews()
    // Adding is deferred until the container's message queue runs.
    binding.freshbotWebViewContainer.post {
      binding.freshbotWebViewContainer.addView(freshBotWebViewHelper.webView)
    }
    setUpBackPressDispatcher()
  }
  /**
   * Only the coroutine job is cancelled here; the WebView stays in the helper for the next
   * onCreate.
   */
  override fun onDestroy() {
    super.onDestroy()
    coroutineContext.cancel()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      (freshBotWebViewHelper.webView?.parent as ViewGroup?)?.removeAllViews()
      freshBotWebViewHelper.clearWebViewData()
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // The request codes are the TYPE_* values handed to SnackBarRationale. An empty grant array,
    // as from a cancelled request, counts as a denial.
    when (requestCode) {
      TYPE_CAMERA -> {
        if (grantResults.isNotEmpty() &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (::cameraPermissionIntentData.isInitialized) {
            cameraPermissionIntentData.takePictureIntent?.let {
              startActivityForResult(it, FILE_CHOOSER_REQUEST_CODE)
            } ?: CrashlyticsLogger.warning(" +++++ fresh-bot take picture intent is null for permission")
          }
        } else {
          whenPermissionPermanentlyDenied(R.string.camera_permission_msg,
            binding.freshbotWebViewContainer)
          // Resolving the callback with null lets the page's file input finish rather than wait
          // forever; it is then cleared so it is not resolved twice.
          freshBotWebViewHelper.mUploadMessage?.onReceiveValue(null)
          freshBotWebViewHelper.mUploadMessage = null
        }
      }
      TYPE_BOTH -> {
        if (grantResults.isNotEmpty() &&
          grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (::cameraPermissionIntentData.isInitialized) {
            cameraPermissionIntentData.chooserIntent?.let {
              startActivityForResult(it, FILE_CHOOSER_REQUEST_CODE)
            } ?: CrashlyticsLogger.warning(" +++++ fresh-bot chooser intent is null for permission")
          }
        } else {
          whenPermissionPermanentlyDenied(R.string.camera_permission_msg,
            binding.freshbotWebViewContainer)
          freshBotWebViewHelper.mUploadMessage?.onReceiveValue(null)
          freshBotWebViewHelper.mUploadMessage = null
        }
      }
    }
  }

  /**
   * With RESULT_OK for the chooser code, a picked item's data string is used; otherwise it falls
   * back to the captured photo path in mCM, such as "file:/…/x.jpg". Camera apps that write to
   * EXTRA_OUTPUT often return no intent, which is why the fallback exists. Any other result leaves
   * results null.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    var results: Array<Uri>? = null
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
        if (freshBotWebViewHelper.mUploadMessage == null) return
        if (intent == null) {
          //Capture Photo if no image available
          if (freshBotWebViewHelper.mCM != null) {
            results = arrayOf(Uri.parse(freshBotWebViewHelper.mCM))
          }
        } else {
          val dataString = intent.dataString
          if (dataString != null) {
            results = arrayOf(Uri.parse(dataString))
          } else {
            if (freshBotWebViewHelper.mCM != null) {
              results = arrayOf(Uri.parse(freshBotWebViewHelper.mCM))
            }
          }
        }
      }
    }
    // The callback is always resolved, with null on cancel, then cleared.
    freshBotWebViewHelper.mUploadMessage?.onReceiveValue(results)
    freshBotWebViewHelper.mUploadMessage = null
  }

  /**
   * The enabled callback takes every back press, so the page's own history is never walked back;
   * back always closes the screen.
   */
  private fun setUpBackPressDispatcher() {
    onBackPressedDispatcher.addCallback(this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          (freshBotWebViewHelper.webView?.parent as ViewGroup?)?.removeAllViews()
          freshBotWebViewHelper.clearWebViewData()
          finish()
        }
      })
  }


  /**
   * Delivers load failures and auth errors for the bot page back to this activity.
   */
  inner class FreshbotWebViewClient : WebViewClient() {
    override fun onReceivedError(
      view: WebView?,
      request: WebResourceRequest?,
      error: WebResourceError?
    ) {
      super.onReceivedError(view, request, error)
      // Only a failure of the exact page URL shows the error view; subresource failures are
      // ignored. loadUrlAndHideError, run by retry, hides the block again.
      if (request?.url.toString() == getURL()) {
        showContextualError(
          binding.root,
          R.id.freshbotWebViewContainer,
          R.id.freshbotErrorView,
          ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL.invoke(request?.url.toString()),
          ActionButton(getString(R.string.retry_label)) {
            loadUrlAndHideError()
          },
          extras = null)
        binding.contentBlock.root.visibility = View.VISIBLE
      }
    }

    override fun onReceivedHttpError(
      view: WebView?,
      request: WebResourceRequest?,
      errorResponse: WebResourceResponse?
    ) {
      super.onReceivedHttpError(view, request, errorResponse)
      // Only main-frame requests to the app's own server get a token refresh (case-insensitive
      // prefix match). A 401 from any other host or from a subresource is left alone.
      if (request?.url.toString().startsWith(BaseUrlProvider.getServerBaseUrl(), true)){
        // The lastErrorUrl check limits refreshing to once per URL.
        if (errorResponse?.statusCode == 401 &&
          request?.isForMainFrame == true &&
          lastErrorUrl != request?.url.toString()
        ) {
          refreshTokenAndFetchUrl(view, request?.url.toString())
        }
      }
    }

    /**
     * Favicon requests are answered locally with an empty response instead of going to the
     * network.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
      return if (request?.url?.lastPathSegment == "favicon.ico") {
        WebResourceResponse("image/png", null, null)
      } else {
        super.shouldInterceptRequest(view, request)
      }
    }
  }


  inner class FreshBotChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
      super.onProgressChanged(view, newProgress)
      // The bar hides 2000 ms after progress reaches 100; loadUrlAndHideError shows it again.
      if (newProgress == 100) {
        binding.progressBar.postDelayed({
          binding.progressBar.visibility = View.GONE
        }, 2000)
      }
    }
    // overridden method which is called when we click on browse file option from web page
    @SuppressLint("LogNotTimber")
    override fun onShowFileChooser(
      mWebView: WebView,
      filePathCallback: ValueCallback<Array<Uri>>,
      fileChooserParams: FileChooserParams
    ): Boolean {


      // Only one upload callback is kept, so an earlier pending one is resolved with null before
      // being replaced.
      if (freshBotWebViewHelper.mUploadMessage != null) {
        freshBotWebViewHelper.mUploadMessage?.onReceiveValue(null)
      }

      val intentArray = arrayOf<Intent>()
      // Reset on every request so intents from an earlier request are not launched by a later
      // permission result.
      cameraPermissionIntentData = CameraPermissionIntentData(null, intentArray, null, null)
      freshBotWebViewHelper.mUploadMessage = filePathCallback

      // The camera intent survives only if a camera app resolves it and an image file can be
      // created. mCM keeps the "file:" path for onActivityResult, while the camera writes to a
      // content URI from FileProvider with authority packageName + ".provider".
      var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
      if (takePictureIntent?.resolveActivity(packageManager) != null) {
        // Create the File where the photo should go
        var photoFile: File? = null
        try {
          photoFile = CalteriaUtils.createImageFile()
        } catch (ex: IOException) {
          // Error occurred while creating the File
          CrashlyticsLogger.errorTagged(TAG, "Image file creation failed", ex)
        }

        // Continue only if the File was successfully created
        if (photoFile != null) {
          freshBotWebViewHelper.mCM = "file:" + photoFile.absolutePath
          takePictureIntent?.putExtra("PhotoPath", freshBotWebViewHelper.mCM)
          takePictureIntent?.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
              this@FreshbotWebActivity,
              this@FreshbotWebActivity.applicationContext.packageName + ".provider",
              photoFile
            )
          )
        } else {
          takePictureIntent = null
        }
      } else {
        takePictureIntent = null
      }

      val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
      contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
      contentSelectionIntent.type = "*/*"

      val chooserIntent = Intent(Intent.ACTION_CHOOSER)
      chooserIntent.putExtra(Intent.EXTRA_TITLE, "Select file to send")

      // Returning false with a cleared callback tells the WebView no chooser will answer, when
      // camera-only upload has no camera intent. In both permission branches the lambda runs when
      // permission is already held; otherwise onRequestPermissionsResult launches the stored
      // intent.
      when (uploadType) {
        TYPE_CAMERA -> {
          if (takePictureIntent == null) {
            freshBotWebViewHelper.mUploadMessage = null
            return false
          }
          cameraPermissionIntentData.takePictureIntent = takePictureIntent
          checkCameraPermission(SnackBarRationale(this@FreshbotWebActivity,
            freshBotWebViewHelper.webView!!, getString(R.string.camera_access_required), TYPE_CAMERA)) {
            cameraPermissionIntentData.takePictureIntent?.let {
              startActivityForResult(it, FILE_CHOOSER_REQUEST_CODE)
            } ?: CrashlyticsLogger.warning(" +++++ fresh-bot take picture intent is null , permission already present")
          }
        }
        // Gallery needs no camera permission: a chooser over GET_CONTENT for any openable type is
        // shown directly.
        TYPE_GALLERY -> {
          chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
          this@FreshbotWebActivity.startActivityForResult(
            chooserIntent,
            FILE_CHOOSER_REQUEST_CODE
          )
        }
        // The chooser offers the camera as an initial intent only when one exists, but camera
        // permission is still checked before the chooser opens.
        TYPE_BOTH -> {
          val initialIntents = if (takePictureIntent != null) {
            arrayOf<Intent>(takePictureIntent)
          } else {
            arrayOf<Intent>()
          }
          chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
          chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
          cameraPermissionIntentData.apply {
            this.takePictureIntent = takePictureIntent
            this.intentArray = initialIntents
            this.contentSelectionIntent = contentSelectionIntent
            this.chooserIntent = chooserIntent
          }
          checkCameraPermission(SnackBarRationale(this@FreshbotWebActivity,
            freshBotWebViewHelper.webView!!, getString(R.string.camera_access_required), TYPE_BOTH)) {
            cameraPermissionIntentData.chooserIntent?.let {
              startActivityForResult(it, FILE_CHOOSER_REQUEST_CODE)
            } ?: CrashlyticsLogger.warning(" +++++ fresh-bot chooser intent is null , permission already present")
          }
        }
      }
      return true
    }
  }

  /**
   * Mutable holder that carries the intents built in onShowFileChooser until a permission result
   * arrives.
   */
  inner class CameraPermissionIntentData(
    var takePictureIntent: Intent?,
    var intentArray: Array<Intent>,
    var chooserIntent: Intent?,
    var contentSelectionIntent: Intent?
  ) {
  }


  /**
   * The TYPE_* values are upload modes and also serve as the permission request codes checked in
   * onRequestPermissionsResult.
   */
  companion object {
    private const val TAG = "FreshbotWebActivity"
    const val TYPE_CAMERA = 0
    const val TYPE_GALLERY = 1
    const val TYPE_BOTH = 2
    private const val TASK_ID = "taskId"
    private const val CHANNEL_ID = "channelId"
    private const val SUPPORT_FLOW = "supportFlow"
    private const val FIND_FLOW = "findFlow"
    private const val IS_REOPEN = "isReopen"
    private const val UPLOAD_TYPE = "uploadType"

    /**
     * The support flow travels as its serverString and becomes support_flow in the URL. Its
     * parameter order differs from startActivity (supportFlow before channelId), so positional
     * callers must follow this signature.
     */
    fun getIntent(
      context: Context,
      taskId: String?,
      supportFlow: FreshbotSupportType,
      channelId: String?,
      findFlow: Boolean,
      isReopen: Boolean,
      uploadType: Int
    ): Intent {
      val intent = Intent(context, FreshbotWebActivity::class.java)
      intent.putExtras(Bundle().apply {
        putString(TASK_ID, taskId)
        putString(CHANNEL_ID, channelId)
        putString(SUPPORT_FLOW, supportFlow.serverString)
        putBoolean(FIND_FLOW, findFlow)
        putBoolean(IS_REOPEN, isReopen)
        putInt(UPLOAD_TYPE, uploadType)
      })
      return intent
    }

    /**
     * Builds the intent through getIntent, mapping its own argument order, and starts it with the
     * given context.
     */
    @JvmStatic
    fun startActivity(
      context: Context,
      taskId: String?,
      channelId: String?,
      supportFlow: FreshbotSupportType,
      findFlow: Boolean,
      isReopen: Boolean,
      uploadType: Int
    ) {
      val intent =
        getIntent(context, taskId, supportFlow, channelId, findFlow, isReopen, uploadType)
      context.startActivity(intent)
    }
  }
}
