/*
 * Builds a revamp snackbar bottom sheet from its UI info and shows it. The fragment is created,
 * has its data initialised, is shown through BottomSheetHelper, and then receives the shown sheet
 * via setBottomSheet. Once the sheet view exists, the behaviour callback expands it, caps its
 * height and peek height to a share of the screen height, and allows dragging only while the
 * scrolling content is at its top.
 */
package `in`.calteria.store.revampSnackbar

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.store.revampSnackbar.ui.RevampSnackbarBottomSheet
import `in`.calteria.store.revampSnackbar.uimodel.UISnackbarBottomSheetInfo

object RevampSnackbarBottomSheetHelper {
    /**
     * A negative direction passed to canScrollVertically asks whether the view can still scroll
     * upward.
     */
    const val SCROLL_UP_DIRECTION = -1
    /**
     * Fraction of the display height; on a 2000px-tall screen the cap and the peek height are both
     * 1600px.
     */
    const val MAX_BOTTOM_SHEET_HEIGHT = 0.8

    fun createAndShowSnackbarBottomSheet(
        context: Context,
        revampUISnackbarBottomSheetInfo: UISnackbarBottomSheetInfo
    ) {
        val bottomSheetFragment =
            RevampSnackbarBottomSheet.createBottomSheet(context, revampUISnackbarBottomSheetInfo)
        bottomSheetFragment.initBottomSheetData()
        bottomSheetFragment.setBottomSheet(BottomSheetHelper().show(bottomSheetFragment, context, true
            , object : BottomSheetHelper.SetBottomSheetBehaviour {
                override fun setBehaviour(view: View) {
                    val bottomSheetBehavior =
                        BottomSheetBehavior.from(view.parent as View)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // The Material version in use has no setMaxHeight, so the laid-out sheet is
                    // capped at the same height instead.
                    val sheet = view.parent as View
                    // Posting waits until the sheet has been laid out, so height holds the
                    // measured value rather than the pre-layout value.
                    sheet.post {
                        val maxHeight = (context.resources.displayMetrics.heightPixels * MAX_BOTTOM_SHEET_HEIGHT).toInt()
                        if (sheet.height > maxHeight) {
                            sheet.layoutParams.height = maxHeight
                            sheet.requestLayout()
                        }
                    }
                    bottomSheetBehavior.peekHeight =
                        (context.resources.displayMetrics.heightPixels * MAX_BOTTOM_SHEET_HEIGHT).toInt()

                    // Re-evaluate the sheet behaviour whenever the content's ability to scroll up changes
                    val observer = bottomSheetFragment.binding.scrollContainer.viewTreeObserver
                    // Dragging is turned off while the content can still scroll up, so a downward
                    // gesture scrolls the content until its top is reached; only then can it drag
                    // the sheet.
                    observer.addOnScrollChangedListener {
                        bottomSheetBehavior.setDraggable(
                            !bottomSheetFragment.binding.scrollContainer.canScrollVertically(
                                SCROLL_UP_DIRECTION
                            )
                        )
                    }
                }
            }))
    }
}
