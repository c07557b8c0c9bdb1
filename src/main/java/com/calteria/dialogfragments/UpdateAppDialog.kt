/*
 * Prompts the user to update the app, with a title, subtitle and image read from fragment
 * arguments. The companion show fills those arguments and adds the dialog to the activity's
 * fragment manager. onCreateDialog injects dependencies and inflates the layout; onActivityCreated
 * runs later in the fragment lifecycle, then reads the arguments and binds the views. Both buttons
 * dismiss the dialog and report the dismissal to the constructor callback or to the host activity.
 */
package com.calteria.dialogfragments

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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.calteria.activities.ChatApplication

import app.dialogs.AppUpdateCallback

import eb.ImageLoader

import `in`.core.appupdater.api.GetAppUrlApi
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.AppNavigator

import javax.inject.Inject

import ub.SoftUpdateHelper

import wb.AppUpdateDecider
import wb.DeciderComponent

class UpdateAppDialog(private val callback: AppUpdateCallback? = null) :
    BottomDialogFragment() {

    companion object {
        /**
         * The fully qualified class name doubles as the fragment manager tag.
         */
        private val TAG : String = UpdateAppDialog::class.java.name

        /**
         * A null title or subtitle falls back to the soft-update strings, so arguments built here
         * hold non-null texts; a null image URL is stored as an empty string.
         */
        fun show(
            activity : AppCompatActivity,
            title: String?,
            subtitle: String?,
            imageUrl: String?,
            callback: AppUpdateCallback
        ): UpdateAppDialog {
            val bundle = Bundle()
            bundle.putString(
                "TITLE_TYPE",
                title ?: activity.resources.getString(R.string.soft_update_title)
            )
            bundle.putString(
                "SUBTITLE_TYPE",
                subtitle ?: activity.resources.getString(R.string.soft_update_subtitle)
            )
            bundle.putString("IMAGE_URL", imageUrl ?: "")

            // Arguments are attached before show, since they are read only once the lifecycle
            // reaches onActivityCreated; the instance is returned so the caller can dismiss it.
            return UpdateAppDialog(callback).also { dialog ->
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, TAG)
            }
        }

    }

    @Inject
    lateinit var getAppDownloadUrlApi : GetAppUrlApi

    private lateinit var title: String
    private lateinit var subtitle: String
    private lateinit var imageUrl: String
    private lateinit var dialogView: View
    /**
     * Built on first use in onCreateDialog from the application's base subcomponent, and used
     * there to inject getAppDownloadUrlApi before any button can be pressed.
     */
    private val decider: AppUpdateDecider by lazy {
        DeciderComponent
            .builder()
            .baseSubcomponent(ChatApplication.appComponent.getBaseSubcomponent())
            .build()
    }

    override fun onActivityCreated(savedInstance: Bundle?) {
        super.onActivityCreated(savedInstance)

        loadArguments()
        bindDialogContent()
    }

    override fun onCreateDialog(savedInstance: Bundle?): Dialog {
        decider.inject(this)
        keyListenMode = 5
        val createDialog = AlertDialog.Builder(requireActivity(), R.style.SoftUpdateDialogStyle)
        val inflater = requireActivity().layoutInflater
        // dialogView must be assigned here, because bindDialogContent reads it later and reading a
        // lateinit property before assignment throws.
        dialogView = inflater.inflate(R.layout.update_app_dialog_fragment, null)
        createDialog.setView(dialogView)
        return createDialog.create()
    }

    private fun loadArguments() {
        // These fallbacks cover a dialog whose arguments lack the keys; with no activity attached,
        // the text ends up empty.
        title = arguments?.getString("TITLE_TYPE") ?: activity?.resources?.getString(R.string.soft_update_title) ?: ""
        subtitle = arguments?.getString("SUBTITLE_TYPE") ?: activity?.resources?.getString(R.string.soft_update_subtitle) ?: ""
        imageUrl = arguments?.getString("IMAGE_URL") ?: ""
    }

    private fun bindDialogContent() {
        val titleTv = dialogView.findViewById<TextView>(R.id.tv_update_title)
        titleTv.text = title

        val subtitleTv = dialogView.findViewById<TextView>(R.id.tv_update_header)
        subtitleTv.text = subtitle

        val closeBtn = dialogView.findViewById<ImageView>(R.id.iv_close_btn)
        closeBtn.setOnClickListener {
            onDismissClicked(it)
        }

        val updateBtn = dialogView.findViewById<Button>(R.id.btn_update)
        updateBtn.setOnClickListener {
            onUpdateClicked(it)
        }

        val imageView = dialogView.findViewById<ImageView>(R.id.imageView5)
        // The same drawable serves as placeholder and error image, so a failing load still shows
        // the bundled artwork.
        ImageLoader.Builder(imageView, imageUrl)
            .placeholder(R.drawable.update_dialog_0)
            .error(R.drawable.update_dialog_0)
            .fit()
            .load()

    }

    private fun onDismissClicked(view: View) {
        // When callback is null, as after recreation through the no-arg constructor that Kotlin
        // generates from the default parameter, the host activity is notified if it implements
        // AppUpdateCallback.
        dismiss()
        (callback ?: activity as? AppUpdateCallback)?.onAppUpdateDeciderDismiss()
    }

    private fun onUpdateClicked(view: View) {
        if (activity != null && "ORIGINAL_APP" == "FORK_APP") {
            val scope = lifecycleScope
            val activity: FragmentActivity = activity!!
            val appNavigatable = AppNavigator(
                "soft_app_update",
                activity
            )
            val actionPerformer = ActionPerformer(appNavigatable)
            SoftUpdateHelper.update(
                scope,
                actionPerformer,
                getAppDownloadUrlApi,
                requireContext()
            ) {
                dismiss()
                (callback ?: activity as? AppUpdateCallback)?.onAppUpdateDeciderDismiss()
            }
        } else {
            // The market scheme targets the Play Store app; when nothing handles it,
            // ActivityNotFoundException leads to the browser URL for the same package.
            val packageName: String = requireActivity().packageName
            try {
                //Open Play Store app if available
                requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${requireActivity().packageName}")
                    )
                )
            } catch (anf: ActivityNotFoundException) {
                //Or open via browser
                requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
            // Reached after either intent starts, so a dismissal is reported even when the user
            // went to the store.
            dismiss()
            (callback ?: activity as? AppUpdateCallback)?.onAppUpdateDeciderDismiss()
        }
    }
}
