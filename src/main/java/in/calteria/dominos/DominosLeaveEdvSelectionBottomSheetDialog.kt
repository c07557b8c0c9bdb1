/*
 * Bottom sheet that asks whether to leave the selection. It inflates its layout, stops a touch
 * outside from closing it, and wires three views: the leave text runs the callback, the header
 * view dismisses the sheet, and the back button acts as a back press.
 */
package `in`.calteria.dominos

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calteria.user.databinding.ListItemBinding2
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.dortarix.hypersdk.R

class DominosLeaveEdvSelectionBottomSheetDialog(
    context: Context,
    private val leaveStoreFunction: () -> Unit
) :
    BottomSheetDialog(context, R.style.BottomSheetTheme) {

    /**
     * Assigned only in onCreate, so attachListeners must not run before it.
     */
    private lateinit var binding: ListItemBinding2

    private fun attachListeners() {
        // The sheet does not dismiss itself here. It stays open unless the callback closes it.
        binding.leaveStoreText.setOnClickListener { leaveStoreFunction() }
        binding.hideStoreHeaderView.setOnClickListener { this.dismiss() }
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    // Stops a touch outside the sheet from dismissing it.
    private fun setViews() {
        this.window?.decorView?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ListItemBinding2.inflate(LayoutInflater.from(context))
        this.setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setViews()
        attachListeners()
    }
}
