/*
 * Shows a full-screen bottom dialog that asks the user to update the app and opens the store
 * listing on request. show() packs the title, subtitle and image URL into the fragment arguments,
 * filling null title and subtitle from string resources, then attaches the fragment.
 * onCreateDialog injects dependencies and inflates dialogView; onActivityCreated then reads the
 * arguments and binds the views, so that order must hold. Both the close icon and the update
 * button dismiss the dialog and notify a callback.
 */
package app.dialogs

import com.calteria.user.R
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import appupdate.di.DaggerAppUpdateComponent
import com.calteria.activities.ChatApplication
import com.calteria.dialogfragments.BottomDialogFragment
import app.images.ImageLoadRequest
import `in`.core.appupdater.api.GetAppUrlApi

class AppUpdateDialog(private val callback: AppUpdateCallback? = null) : BottomDialogFragment() {
    companion object {
        @JvmField
        val TAG = AppUpdateDialog::class.java.name

        /**
         * The callback is handed only to the constructor, while title, subtitle and image travel
         * in the arguments Bundle.
         */
        fun show(activity: AppCompatActivity, title: String?, subtitle: String?, imageUrl: String?, callback: AppUpdateCallback): AppUpdateDialog {
            val args = Bundle()
            args.putString("TITLE_TYPE", title ?: activity.resources.getString(R.string.soft_update_title))
            args.putString("SUBTITLE_TYPE", subtitle ?: activity.resources.getString(R.string.soft_update_subtitle))
            args.putString("IMAGE_URL", imageUrl ?: "")
            val appUpdateDialog = AppUpdateDialog(callback)
            appUpdateDialog.arguments = args
            appUpdateDialog.show(activity.supportFragmentManager, TAG)
            return appUpdateDialog
        }
    }

    /**
     * Built on first access from the application's base subcomponent; onCreateDialog is its first
     * user.
     */
    private val component by lazy {
        DaggerAppUpdateComponent.builder()
                .baseSubcomponent(ChatApplication.appComponent.baseSubcomponent)
                .build()
    }
    private lateinit var title: String
    private lateinit var subtitle: String
    private lateinit var imageUrl: String
    private lateinit var dialogView: View
    @JvmField var appUrlApi: GetAppUrlApi? = null

    /**
     * Dismisses first, then notifies the constructor callback or, failing that, the host activity
     * if it implements AppUpdateCallback; with neither, nobody is told.
     */
    fun onDismissClick(view: View?) {
        dismiss()
        (callback ?: activity as? AppUpdateCallback)?.onAppUpdateDeciderDismiss()
    }

    fun onUpdateClick(view: View?) {
        activity
        val appPackageName: String = requireActivity().packageName
        // Tries the store app's market URI first; if no activity handles it, falls back to the web
        // listing for the same package.
        try {
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireActivity().packageName}")))
        } catch (anfe: ActivityNotFoundException) {
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
        dismiss()
        (callback ?: activity as? AppUpdateCallback)?.onAppUpdateDeciderDismiss()
    }

    /**
     * Repeats show()'s defaults so the lateinit fields are set even without arguments, ending at
     * "" when neither arguments nor an activity are available.
     */
    private fun readArguments() {
        title = arguments?.getString("TITLE_TYPE") ?: activity?.resources?.getString(R.string.soft_update_title) ?: ""
        subtitle = arguments?.getString("SUBTITLE_TYPE") ?: activity?.resources?.getString(R.string.soft_update_subtitle) ?: ""
        imageUrl = arguments?.getString("IMAGE_URL") ?: ""
    }

    private fun populateViews() {
        dialogView.findViewById<TextView>(R.id.update_title).text = title
        dialogView.findViewById<TextView>(R.id.tv_upgrade_app_title_text).text = subtitle
        dialogView.findViewById<ImageView>(R.id.iv_upgrade_app_close_icon)
                .setOnClickListener { onDismissClick(it) }
        dialogView.findViewById<Button>(R.id.btn_update_app).setOnClickListener { onUpdateClick(it) }
        val updateIcon: ImageView = dialogView.findViewById(R.id.imageView5)
        // The app logo serves as both placeholder and fallback, and the image is drawn in
        // greyscale.
        ImageLoadRequest.ImageRequestBuilder(updateIcon, imageUrl)
                .setPlaceholder(R.drawable.ic_app_logo)
                .setFallbackResId(R.drawable.ic_app_logo)
                .addGreyscaleTransform()
                .loadWithState()
    }

    /**
     * readArguments must run before populateViews, which reads the lateinit fields and the
     * dialogView inflated in onCreateDialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readArguments()
        populateViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        component.injectFragment(this)
        keyListenMode = 5
        val builder = AlertDialog.Builder(requireActivity(), R.style.FullScreenDialogStyle)
        val inflater = requireActivity().layoutInflater
        // Inflated with no parent because the AlertDialog builder supplies the container.
        dialogView = inflater.inflate(R.layout.update_app_dialog_fragment, null)
        builder.setView(dialogView)
        return builder.create()
    }
}
