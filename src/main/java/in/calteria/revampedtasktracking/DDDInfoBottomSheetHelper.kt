/*
 * Builds a bottom sheet view from a DDDInfo, filling title, subtitle, image and button text, and
 * shows it through BottomSheetHelper. The returned dialog is kept in one field, which the dismiss
 * method and the sheet's own button both act on. A second create call replaces that reference, so
 * only the latest sheet is dismissed through this helper.
 */
package `in`.calteria.revampedtasktracking

import com.calteria.user.R
import android.content.Context
import android.os.SystemClock
import android.view.View
import app.images.ImageLoadRequest
import app.ui.binding.ButtonImageTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.revampedtasktracking.data.remotemodels.DDDInfo

class DDDInfoBottomSheetHelper {
    /**
     * Null until createAndShowDDDInfoBottomSheet assigns it; dismissing while null does nothing.
     */
    private var dddInfoBottomSheet: BottomSheetDialog? = null

    fun dismissDDDInfoBottomSheet() {
        dddInfoBottomSheet?.dismiss()
    }


    private fun getDDDInfoBottomSheetView(context: Context, info: DDDInfo): View {
        val bottomSheetView = View.inflate(context, R.layout.item_button_image_text, null)
        val binding = ButtonImageTextBinding.bind(bottomSheetView)
        binding.titleText.showWhenDataIsAvailable(info.title)
        binding.subtitleText.showWhenDataIsAvailable(info.subtitle)
        ImageLoadRequest.ImageRequestBuilder(
            imageView = binding.image,
            url = info.imageUrl
        ).loadWithState()
        val button = binding.button
        button.text = info.actionText
        // Ignores clicks that come within 400 ms of the last handled one
        button.setOnClickListener(object :  View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                }

                dismissDDDInfoBottomSheet()

                // Recorded only after a handled click, so ignored clicks never extend the window:
                // clicks at 1000 and 1300 ms leave the second ignored.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        return bottomSheetView
    }
    fun createAndShowDDDInfoBottomSheet(dddInfo: DDDInfo, context: Context) {
        // The button listener reads this field at click time, so it dismisses the dialog assigned
        // here even though the view is built first.
        dddInfoBottomSheet = BottomSheetHelper().show(
            getDDDInfoBottomSheetView(context, dddInfo),
            context,
            true,
            object : BottomSheetHelper.SetBottomSheetBehaviour {
                override fun setBehaviour(view: View) {
                    // does nothing
                }
            }
        )
    }
}
