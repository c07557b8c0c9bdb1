/*
 * Shows a picked photo, uploads it in the background as an age-verification document and then
 * submits the task with the upload result attached. buildArguments fills the extras that onCreate
 * reads, onCreate loads the file and wires the buttons, and onResume starts or reattaches the
 * upload through uploadImage. Uploads live in a ChatApplication registry keyed by mid, so a
 * running task outlasts a stop and is picked up again with the current views and a new callback.
 * Its finish callback writes the url onto taskRequest, and onDestroy detaches it and drops it from
 * the registry.
 */
package com.calteria.activities

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.calteria.network.ImageUploadTask
import com.calteria.pojo.DiscoverySubmitTaskRequest
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.jakewharton.rxbinding2.view.RxView
import contracts.AgeIdContract
import java.io.File

class ImageUploaderActivity : TaskActivity() {

    override fun getScreenName()  = sourceName

    companion object ImageUploaderArgs {
        private const val imagePathKey = "image_path"
        const val REQUEST_CODE = 1004

        /**
         * Decodes at full size first; on OutOfMemoryError it runs a GC and retries with
         * inSampleSize 4, which keeps one pixel in four per side, so a 4000x3000 photo decodes as
         * 1000x750. The result is null when both attempts fail.
         */
        private fun loadBitmap (photoPath: String): Bitmap? {
            var bitmap: Bitmap?
            try {
                bitmap = BitmapFactory.decodeFile(photoPath)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                System.gc()
                bitmap = null
                try {
                    val opts = BitmapFactory.Options()
                    opts.inSampleSize = 4
                    bitmap = BitmapFactory.decodeFile(photoPath, opts)
                } catch (e1: OutOfMemoryError) {
                    e1.printStackTrace()
                    bitmap = null
                }

            }

            return bitmap
        }
        /**
         * The task request, task id and image path keys match what onCreate reads back from the
         * intent extras, so both sides must change together.
         */
        fun buildArguments(source: String, taskId: String?, taskRequest: DiscoverySubmitTaskRequest, imagePath: String): Bundle {
            val arguments = Bundle()
            arguments.putString("source", source)
            arguments.putString("TASK_ID_EXTRA", taskId)
            arguments.putSerializable("task_request", taskRequest)
            arguments.putString(ImageUploaderArgs.imagePathKey, imagePath)
            return arguments
        }
        private const val requestCode = 298
        /**
         * Reported as the screen name and passed as the source when a task without an id is
         * submitted.
         */
        private val sourceName = "IUS"
    }
    private lateinit var imageFile:File
    lateinit private var taskRequest: DiscoverySubmitTaskRequest
    private lateinit var progressBar: ProgressBar
    private lateinit var percentageTextView: TextView
    private var taskId: String? = null
    /**
     * Key for this screen's upload task in the ChatApplication registry; uploadImage, its callback
     * and onDestroy all use it to reach the same task.
     */
    private lateinit var mid: String
    private lateinit var infoLayout1: View
    private lateinit var infoLayout2: View
    private lateinit var checkBox: CheckBox
    private lateinit var retryLayout: View

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must hold a DiscoverySubmitTaskRequest under this key; the non-null assertion
        // and the cast throw otherwise.
        taskRequest = intent.extras!!.getSerializable("task_request") as DiscoverySubmitTaskRequest
        taskId = intent.getStringExtra("TASK_ID_EXTRA")
        setContentView(R.layout.activity_image_uploader)
        mid = CalteriaUtils.generateSessionId()
        val imageView: ImageView = findViewById(R.id.image_view)
        percentageTextView = findViewById(R.id.estimated_time)
        infoLayout1 = findViewById(R.id.bottom_info1)
        infoLayout2 = findViewById(R.id.bottom_info2)
        infoLayout2.visibility = View.GONE
        retryLayout = findViewById(R.id.retry_layout)
        retryLayout.visibility = View.GONE
        val retryButton: View = findViewById(R.id.retry_btn)
        // Retry starts a new or reattached upload and swaps the retry panel back for the first
        // info panel, undoing what the failure callback showed.
        RxView.clicks(retryButton).subscribe({
            uploadImage()
            retryLayout.visibility = View.GONE
            infoLayout1.visibility = View.VISIBLE
        })
        checkBox = findViewById(R.id.checkedTextView)
        checkBox.setOnCheckedChangeListener { _, _ ->
        }
        progressBar = findViewById(R.id.upload_progress_bar)
        // Each failure path finishes the screen, and a finish inside onCreate makes Android skip
        // onStart and onResume, so uploadImage never runs with imageFile unset.
        val path = intent.getStringExtra(imagePathKey)
        if (path != null){
            imageFile = File(path)
            try {
                if (imageFile.exists()) {
                    imageView.setImageBitmap(loadBitmap(imageFile.path))
                }else {
                    CalteriaUtils.showToast(this, "Image not available")
                    finish()
                }
            }catch (e: Exception){
                CalteriaUtils.showToast(this, "Image not available")
                e.printStackTrace()
                finish()
            }
        }else {
            CalteriaUtils.showMessageToast("Please select image again")
            finish()
        }
        // Without a task id the request goes through the discovery submit with sourceName; with
        // one it is submitted against that id. Both pass a lambda that stores the image only when
        // the checkbox is ticked.
        RxView.clicks(findViewById(R.id.next_btn)).subscribe {
            if (taskId == null) {
                TaskActivity.submitTaskForDiscovery2(this, sourceName, taskRequest) {
                    if (checkBox.isChecked) {
                        saveImageToDatabase()
                    }
                }
             }
            else{
                submitTaskAndFinish(taskId!!, taskRequest) {
                    if (checkBox.isChecked) {
                        saveImageToDatabase()
                    }
                }
            }
        }
    }

    /**
     * Reads the whole file into memory and inserts it with a generated key and the file name;
     * imageSaved is set only when the insert returns a uri.
     */
    private fun saveImageToDatabase() {
        val docId : String = AgeIdContract.generateKey()
        val docName: String = imageFile.name
        val image: ByteArray = imageFile.readBytes()
        val values = ContentValues()
        values.put(AgeIdContract.COLUMN_KEY, docId)
        values.put(AgeIdContract.COLUMN_NAME, docName)
        values.put(AgeIdContract.valueColumn(), image)
        val uri = contentResolver.insert(AgeIdContract.CONTENT_URI, values)
        if (uri != null) {
            ChatApplication.imageSaved = true
        }
    }

    public override fun onResume() {
        super.onResume()
        // The callback lets go of a finished task, so an upload that already succeeded (its url
        // is on taskRequest) is not started again.
        if (taskRequest.ageVerificationData?.imageUrl == null) {
            uploadImage()
        }
    }

    /**
     * The task stays registered while the screen is only stopped, so the next onResume reattaches
     * to it; it is let go here, when the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback means a later finish of a still-running upload no longer reaches
        // this screen's callback.
        var uploadTask = ChatApplication.getInstance().getUploadTask(mid)
        if (uploadTask != null) {
            uploadTask.setProgressBar(progressBar)
            uploadTask.setCallback(null)
            ChatApplication.getInstance().removeUploadTask(mid)
        }
    }

    /**
     * Shows the progress bar, then either points an already registered task at the current views
     * and a new callback, or creates a task and registers it under mid before executing it, so a
     * later call finds it instead of starting a second upload.
     */
    private fun uploadImage() {
        progressBar.visibility = View.VISIBLE
        var uploadTask = ChatApplication.getInstance().getUploadTask(mid)
        val uploadCallback = object : ImageUploadTask.UploadCallback {
            override fun onImageUploadFinish(success: Boolean, url: String?) {
                // The task leaves the registry on either outcome, so the next uploadImage call,
                // from retry or onResume, creates a new one.
                ChatApplication.getInstance().removeUploadTask(mid)
                if (success) {
                    infoLayout1.visibility = View.GONE
                    infoLayout2.visibility = View.VISIBLE
                    ChatApplication.getInstance().removeUploadTask(mid)
                    // Puts the upload result on taskRequest so the next submit carries it, with
                    // the verification meta it came with. docId is the file name, not the key made
                    // in saveImageToDatabase.
                    taskRequest.ageVerificationData = taskRequest.ageVerificationData ?: DiscoverySubmitTaskRequest.AgeVerification()
                    taskRequest.ageVerificationData!!.docId = imageFile.name
                    taskRequest.ageVerificationData!!.imageUrl = url
                    taskRequest.ageVerificationData!!.type = DiscoverySubmitTaskRequest.AgeVerification.TYPE_ID
                    taskRequest.ageVerificationData!!.ageVerificationSubmitted = true
                }
                else {
                    // On failure both info panels are hidden and only the retry panel remains.
                    infoLayout1.visibility = View.GONE
                    infoLayout2.visibility = View.GONE
                    retryLayout.visibility = View.VISIBLE
                }
            }

        }
        if (uploadTask != null) {
            uploadTask.setProgressBar(progressBar)
            uploadTask.setProgressTextView(percentageTextView)
            uploadTask.setCallback(uploadCallback)
        } else {
            uploadTask = ImageUploadTask(this, progressBar, imageFile, mid, uploadCallback, percentageTextView)
            ChatApplication.getInstance().addUploadTask(mid, uploadTask)
            uploadTask.execute()
        }
    }
}
