/*
 * Runs an age-verification screen for a task: it reads a serialized task request and screen text
 * from the launching intent, shows either a previously saved ID image or a placeholder, and
 * submits the request with ageVerificationSubmitted set to true or false depending on the button
 * pressed. When an image is required, the user picks a document source in AgeDocSelectionFragment,
 * then captures a photo with the camera or picks one from the gallery into newImageFile. The file
 * is compressed through ImageWorkScheduler and passed on to ImageUploaderActivity, optionally
 * after a preview in ImageViewerActivity. While a task id is present, live task data can rebind
 * the text or close the screen, and it also feeds the embedded support chat.
 */
package com.calteria.activities

import timber.log.Timber
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.provider.MediaStore
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.calteria.components.ChatView
import com.calteria.dataclasses.TaskData
import com.calteria.dialogfragments.AgeDocSelectionFragment
import com.calteria.pojo.AlcoholBlockerData
import com.calteria.pojo.DiscoverySubmitTaskRequest
import com.calteria.pojo.Meta
import com.calteria.user.R
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.viewmodel.TaskStatusViewModel
import com.calteria.views.UserAgeIdView
import contracts.AgeIdContract
import image.work.ImageWorkScheduler
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import java.io.File
import java.io.IOException

/**
 * The flow depends on the intent extras written by AgeVerificationArgs.buildBundle, and on the
 * "TASK_ID_EXTRA" and NEED_HELP extras added by buildArguments; onCreate casts them without null
 * checks.
 */
class AgeVerificationActivity : TaskActivity() {

    /**
     * Mutated in place by the button handlers and loadSavedBitmap (ageVerificationSubmitted,
     * docId) before it is submitted or forwarded to the uploader.
     */
    private lateinit var taskRequest: DiscoverySubmitTaskRequest
    private lateinit var screenText: AlcoholBlockerData.ScreenText
    /**
     * Null means no task exists yet, so submitAgeVerification creates one; getSupportClicked
     * dereferences it with !! and therefore needs it set.
     */
    private var taskId: String? = null
    /**
     * True only when the launch screen type was "AGE_VERIFICATION_WITH_IMAGE"; it gates both the
     * saved-image lookup and the document selection step.
     */
    private var takeImage = false
    private var needHelp = false
    private var imageFileName: String? = null
    /**
     * Shared destination between createImageFile, the camera and gallery result handling, and
     * openImageUploader, so createImageFile must run before any of those read it.
     */
    private var newImageFile: File? = null
    private var docSelectionFragment: AgeDocSelectionFragment? = null
    private lateinit var source: String
    override fun getScreenName(): String
        = "AIB"

    /**
     * Handed to ChatView.setup in onCreate; invoking it does nothing.
     */
    object ChatLeaveCallback : () -> Unit {
        override fun invoke() {
        }
    }

    object ChatDismissCallback : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Passed to submitTaskForDiscovery2 when no task id exists; its body is empty.
     */
    object StartTaskCallback : () -> Unit {
        override fun invoke() {
        }
    }

    object ResumeTaskCallback : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Wires every button to a submission path: the saved-ID choice and Continue mark the request
     * as submitted, while the "not contain" button marks it as not submitted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_age_verification)
        // Sizes the container to the stored status bar height, presumably to leave room for a
        // translucent status bar.
        val statusBarHeight = CalteriaPreferences.getInstance().statusBarHeight
        findViewById<ViewGroup>(R.id.container_layout).apply {
            val layoutParams = this.layoutParams
            layoutParams.height = statusBarHeight
            invalidate()
        }

        intent.apply {
            // These casts throw if the extras are missing, so the activity must be started with a
            // bundle from buildArguments or AgeVerificationArgs.
            taskRequest = this.extras.getSerializable(TASK_REQUEST) as DiscoverySubmitTaskRequest
            screenText = this.getSerializableExtra(SCREEN_TEXT) as AlcoholBlockerData.ScreenText
            taskId = this.getStringExtra("TASK_ID_EXTRA")
            takeImage = this.getBooleanExtra(TAKE_IMAGE, false)
            needHelp = this.getBooleanExtra(NEED_HELP, false)
            source = this.getStringExtra(MPI)
        }
        com.jakewharton.rxbinding2.view.RxView.clicks(findViewById<ImageView>(R.id.back_button)).subscribe { this.onBackPressed() }
        bindScreenText(screenText)
        // Reusing the saved ID skips capture entirely; the docId was already copied into the
        // request by loadSavedBitmap during bindScreenText.
        findViewById<UserAgeIdView>(R.id.saved_age_id_view)
            .onSelectSameId().subscribe {
                taskRequest.ageVerificationData!!.apply {
                    this.ageVerificationSubmitted = true
                }
                submitAgeVerification()
            }
        com.jakewharton.rxbinding2.view.RxView.clicks(findViewById<Button>(R.id.continue_btn)).subscribe {
            taskRequest.ageVerificationData!!.apply {
                this.ageVerificationSubmitted = true
            }
            // Continue only opens document selection when an image is required; otherwise it
            // submits directly.
            if (takeImage) {
                showDocSelection()
            } else {
                submitAgeVerification()
            }
        }
        com.jakewharton.rxbinding2.view.RxView.clicks(findViewById<Button>(R.id.new_id)).subscribe {
            showDocSelection()
        }
        com.jakewharton.rxbinding2.view.RxView.clicks(findViewById<Button>(R.id.not_contain_btn)).subscribe {
            taskRequest.ageVerificationData!!.apply {
                ageVerificationSubmitted = false
            }
            submitAgeVerification()

        }
        // buildArguments always stores NEED_HELP as false, so bundles built there hide the support
        // button.
        if (!needHelp) {
            findViewById<Button>(R.id.get_support_button).visibility = View.GONE
        }
        findViewById<ChatView>(R.id.chat_view).setup(supportFragmentManager, screenName, ChatLeaveCallback, ChatDismissCallback)
    }

    /**
     * Called from onCreate and again on every task data update, so it resets visibility from
     * scratch each time.
     */
    private fun bindScreenText(screenText: AlcoholBlockerData.ScreenText) {
        findViewById<TextView>(R.id.consent_title).text = screenText.consentTitle
        findViewById<TextView>(R.id.consent_text).text = screenText.consentText
        // The secondary action is made INVISIBLE rather than GONE when absent, so it keeps its
        // layout space.
        if (screenText.actiontext2 != null) {
            findViewById<Button>(R.id.not_contain_btn).visibility = View.VISIBLE
            findViewById<Button>(R.id.not_contain_btn).text = screenText.actiontext2
        } else {
            findViewById<Button>(R.id.not_contain_btn).visibility = View.INVISIBLE
        }

        // The let block ends in setImageBitmap, which returns Unit and never null, so the elvis
        // lambda runs only when no saved bitmap was found.
        loadSavedBitmap()?.let {
            findViewById<UserAgeIdView>(R.id.saved_age_id_view).visibility = View.VISIBLE
            findViewById<Button>(R.id.new_id).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.age_doc_placeholder_parent).visibility = View.GONE
            findViewById<Button>(R.id.continue_btn).visibility = View.GONE
            findViewById<ImageView>(R.id.age_id_image).setImageBitmap(it)
        } ?: {
            findViewById<UserAgeIdView>(R.id.saved_age_id_view).visibility = View.GONE
            findViewById<Button>(R.id.new_id).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.age_doc_placeholder_parent).visibility = View.VISIBLE
            findViewById<Button>(R.id.continue_btn).visibility = View.VISIBLE
            findViewById<Button>(R.id.continue_btn).text = screenText.actionText1
            findViewById<TextView>(R.id.age_caption).text = screenText.ageCaption
            findViewById<TextView>(R.id.age_limit_string).text = screenText.ageLimitString
        }()
    }

    /**
     * Reports cancellation to the caller before the normal back handling closes the screen.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * Returns null without querying when no image is required; otherwise it reads the first row of
     * the saved age ID and decodes its blob.
     */
    private fun loadSavedBitmap(): Bitmap? {
        if (!takeImage) {
            return null
        }
        val uri = AgeIdContract.CONTENT_URI
        // The IS_SAVED constant is passed as the whole selection string, with no selection
        // arguments.
        val whereClause = AgeIdContract.IS_SAVED
        contentResolver.query(uri, null, whereClause, null, null)?.also { cursor ->
            if (cursor.moveToFirst()) {
                val imageBlob = cursor.getBlob(cursor.getColumnIndexOrThrow(AgeIdContract.valueColumn()))
                // Side effect: the saved row's key becomes the request's docId, so a later
                // submission refers to that document.
                taskRequest.ageVerificationData!!.apply {
                    this.docId = cursor.getString(cursor.getColumnIndexOrThrow(AgeIdContract.COLUMN_KEY))
                }
                // The cursor is closed on both the found and empty paths before returning.
                cursor.close()
                return BitmapFactory.decodeByteArray(imageBlob, 0, imageBlob.size)
            }
            cursor.close()
        }
        return null
    }

    fun getSupportClicked(v: View) {

        // Takes only the first task data emission; the chat view and button toggle happen in the
        // callback given to startSupportChat.
        TaskStatusViewModel(taskId!!)
            .observeTaskData()
            .firstOrError()
            .subscribe({ taskData ->
                findViewById<ChatView>(R.id.chat_view).also {
                    it.startSupportChat(taskData) {
                        it.visibility = View.VISIBLE
                        findViewById<Button>(R.id.get_support_button).visibility = View.GONE
                    }
                }
            }, TaskErrorConsumer())
            .apply {
                addDisposable(this)
            }
    }

    /**
     * Each emission either closes the screen or rebinds its text, and it always refreshes the chat
     * view data.
     */
    internal inner class TaskDataObserver : DisposableObserver<TaskData>() {
        override fun onNext(taskData: TaskData) {
            Timber.v("new task data")
            val showAlcoholBlockerData = taskData.alcoholBlockerData
            // Closes with RESULT_OK when the blocker is no longer flagged to show or carries no
            // screen text; for example, showBlocker == null counts as not showing.
            if (showAlcoholBlockerData?.showBlocker != true || showAlcoholBlockerData.data?.screenText == null) {
                Timber.v("Removing Alcohol Blocker")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                bindScreenText(showAlcoholBlockerData.data?.screenText!!)
            }
            // This still runs after finish() has been requested in the branch above.
            findViewById<ChatView>(R.id.chat_view).setData(taskData)
        }

        override fun onComplete() {
            Timber.w("TaskData Observer OnComplete")
        }

        override fun onError(e: Throwable) {
            Timber.w("Task Data NOT Found : ${e.message}")
        }

    }

    /**
     * Builds a unique name from the user id and server time, for example user "u1" at time 1700
     * gives "u1_chat_1700.jpeg", in the app pictures directory.
     */
    private fun createImageFile(): File? {
        val imageDirFile: File?
        val pref = CalteriaPreferences.getInstance()
        imageFileName = pref.userId + "_chat_" + CalteriaUtils.getServerTimeMillis() + ".jpeg"
        imageDirFile = ChatApplication.getInstance().picturesDir
        // newImageFile is assigned before creation succeeds, so it can point to a missing file
        // when null is returned.
        newImageFile = File(imageDirFile?.path, imageFileName!!)

        try {
            // createNewFile returns false for an existing file; the exists check below still
            // returns that file in that case.
            if (!newImageFile!!.createNewFile()) {
                Timber.d("Image file is not created : file may exist")
            }
            if (newImageFile!!.exists()) {
                return newImageFile
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 12 is the request code that pickImage uses for the storage permission, so a grant
        // retries the pick.
        if (requestCode == 12) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage()
            }
        }
    }

    /**
     * On Android M and later, without read permission this only requests it and returns; the
     * gallery opens on the retry from onRequestPermissionsResult.
     */
    private fun pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            this.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 12)
        } else {
            val innerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // The chooser wrapper lets the user pick which gallery app handles the pick request.
            innerIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "vnd.android.cursor.dir/image"))
            val wrapperIntent = Intent.createChooser(innerIntent, "Select File")
            startActivityForResult(wrapperIntent, PICK_FILE_GALLERY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A result code of 999 is passed straight back to the caller and the screen finishes; the
        // branches below are still evaluated afterwards.
        if (resultCode == 999) {
            setResult(resultCode)
            finish()
        }
        // The camera already wrote to newImageFile through EXTRA_OUTPUT, so compression runs on
        // that path and the uploader opens on the main thread when it completes.
        if (requestCode == TAKE_PHOTO_CAMERA && resultCode == Activity.RESULT_OK) {
            val compressImage = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    Timber.d("compressImage Finished()")
                    openImageUploader()
                }
            }
            newImageFile?.absolutePath?.let { ImageWorkScheduler.enqueueCompression(it, compressImage) }
        } else if (requestCode == PICK_FILE_GALLERY) {
            if (intent == null) {
                return
            }

            val pickedImageFilePath: String?
            val ui = intent.data ?: return
            pickedImageFilePath = CalteriaUtils.getPath(this, ui)

            if (TextUtils.isEmpty(pickedImageFilePath))
                return
            // Copies the picked image into the file made by createImageFile in onSelectPicture,
            // then compresses it and shows the preview before any upload.
            CalteriaUtils.copyFile(File(pickedImageFilePath!!), newImageFile)
            val compressImage = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    Timber.d("compressImage Finished()")
                    if (newImageFile != null) {
                        val fullscreenIntent = Intent(this@AgeVerificationActivity, ImageViewerActivity::class.java)
                        fullscreenIntent.putExtras(ImageViewerActivity.createExtras(false, null, newImageFile!!.path))
                        startActivityForResult(fullscreenIntent, PICK_FROM_FULL_VIEW)
                    }
                }
            }
            ImageWorkScheduler.enqueueCompression(newImageFile!!.absolutePath, compressImage)
        } else if (resultCode == ImageViewerActivity.RESULT_RETAKE) {
            if (requestCode == PICK_FROM_FULL_VIEW) {
                createImageFile()
                pickImage()
            }
        } else if (requestCode == PICK_FROM_FULL_VIEW) {
            if (intent == null) return
            // The preview reports through IS_IMAGE_SELECTED whether the user accepted the image;
            // only acceptance continues to the uploader.
            val isImageSelected = intent.getBooleanExtra(IS_IMAGE_SELECTED, false)
            if (isImageSelected) {
                openImageUploader()
            }
        }
    }

    /**
     * Hands the task id, request and image path to the uploader and then finishes this screen
     * immediately.
     */
    private fun openImageUploader() {
        val requestCode: Int
        val intent = Intent(this@AgeVerificationActivity, ImageUploaderActivity::class.java)
        intent.putExtras(ImageUploaderActivity.ImageUploaderArgs.buildArguments("AIB",
                taskId, taskRequest, newImageFile!!.path))
        requestCode = ImageUploaderActivity.REQUEST_CODE
        startActivityForResult(intent, requestCode)
        finish()
    }

    /**
     * Error handler for getSupportClicked's subscription; it casts the argument to Throwable
     * before logging it.
     */
    class TaskErrorConsumer : Consumer<Any> {
        override fun accept(t: Any) {
            Timber.v(t as Throwable, "task subscribe error")
        }
    }

    /**
     * Task data is observed only when a task id is present; otherwise the screen relies on the
     * launch screen text alone.
     */
    override fun loadData() {
        if (!TextUtils.isEmpty(taskId)) {
            TaskStatusViewModel(taskId!!).observeTaskData().subscribeWith(TaskDataObserver()).let {
                addDisposable(it)
            }
        }
    }

    // Creates the task when there is no task id yet, otherwise updates the existing one.
    private fun submitAgeVerification() {
        if (taskId == null) {
            TaskActivity.submitTaskForDiscovery2(this, "AIB", taskRequest, StartTaskCallback)
        } else {
            submitTaskAndFinish(taskId!!, taskRequest, ResumeTaskCallback)
        }
    }

    /**
     * The three request codes must stay distinct because onActivityResult dispatches on them.
     */
    companion object {
        val TAKE_PHOTO_CAMERA = 1001
        val PICK_FILE_GALLERY = 1002
        private val TAKE_IMAGE = "take_image"
        private val IS_IMAGE_SELECTED = "is_image_selected"
        private val MPI = "MPI"
        private val NEED_HELP = "need_help"
        val PICK_FROM_FULL_VIEW = 1003
        val TASK_REQUEST = "task_request"
        val SCREEN_TEXT = "screen_text"
        /**
         * Builds the launch bundle with a fresh ID-type AgeVerification request carrying the given
         * meta, and adds the task id and a disabled support button.
         */
        @JvmStatic
        fun buildArguments(source: String, taskId: String, screenText: AlcoholBlockerData.ScreenText, meta: Meta?,
                           screenType: String): Bundle {
            return DiscoverySubmitTaskRequest().apply {
                ageVerificationData = DiscoverySubmitTaskRequest.AgeVerification()
                ageVerificationData!!.type = DiscoverySubmitTaskRequest.AgeVerification.TYPE_ID
                ageVerificationData!!.meta = meta
            }
                    .let {
                        AgeVerificationArgs.buildBundle(source, it, screenText, screenType)
                    }
                    .apply {
                        putString("TASK_ID_EXTRA", taskId)
                        putBoolean(NEED_HELP, false)
                    }
        }

    }

    class AgeVerificationArgs {
        companion object {
            fun buildBundle(source: String, taskRequest: DiscoverySubmitTaskRequest, screenText: AlcoholBlockerData.ScreenText,
                            screenType: String): Bundle {
                val bundle = Bundle()
                bundle.putSerializable(AgeVerificationActivity.TASK_REQUEST, taskRequest)
                bundle.putSerializable(AgeVerificationActivity.SCREEN_TEXT, screenText)
                bundle.putString(AgeVerificationActivity.MPI, source)
                // The comparison ignores case, so "age_verification_with_image" also turns on the
                // image step.
                bundle.putBoolean(TAKE_IMAGE, "AGE_VERIFICATION_WITH_IMAGE".equals(screenType, true))
                return bundle
            }
        }
    }

    /**
     * Removes any fragment already under the same tag in the same transaction, so at most one
     * selection dialog is attached; exceptions from the commit are caught and printed.
     */
    private fun showDocSelection() {
        docSelectionFragment = AgeDocSelectionFragment()
        docSelectionFragment?.listener = object : AgeDocSelectionFragment.AgeDocSelectionListener {
            override fun onTakeNewPicture() {
                dismissDocSelection()
                captureImage()
            }

            // createImageFile must run before pickImage so the gallery copy has a destination
            // file.
            override fun onSelectPicture() {
                dismissDocSelection()
                createImageFile()
                pickImage()
            }

        }
        try {
            supportFragmentManager?.let {
                val fragmentTransaction: FragmentTransaction = it.beginTransaction()
                val prevFragment = it.findFragmentByTag(AgeDocSelectionFragment.TAG)
                if (prevFragment != null) {
                    fragmentTransaction.remove(prevFragment)
                }
                fragmentTransaction.add(docSelectionFragment!!, AgeDocSelectionFragment.TAG)
                fragmentTransaction.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Clears the reference after dismissing, so a repeated call does nothing.
     */
    private fun dismissDocSelection() {
        docSelectionFragment?.let {
            it.dismiss()
            docSelectionFragment = null
        }
    }

    /**
     * The camera writes straight into the new file through a file Uri; if the file cannot be
     * created, a toast is shown instead.
     */
    private fun captureImage() {
        createImageFile()?.also { imageFile ->
            val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile))
            startActivityForResult(pictureIntent, TAKE_PHOTO_CAMERA)
        } ?: CalteriaUtils.showMessageToast("Unable to capture image")
    }

}
