/*
 * Shows a bottom sheet with one checkbox per available package content, pre-checks the ones in the
 * given selection, and hands the checked texts to a listener when the secondary button is tapped.
 * onCreate inflates the binding, fills actionRow, wires both buttons, schedules expansion on show
 * and logs a page load. The Done button's enabled state starts from whether the passed selection
 * is non-empty. After that, every checkbox change recomputes it from the boxes actually checked.
 * The primary button logs a cancel event and dismisses without calling the listener.
 */
package `in`.calteria.pnd

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calteria.user.databinding.PackageContentsBottomSheetBinding
import `in`.calteria.pnd.analytics.TrackingInfo

class PackageContentsBottomSheetDialog constructor(
    context: Context,
    private val title: String,
    private val availablePackageContents: List<String>,
    private val selectedPackageContents: List<String>,
    private val packageContentsSelectedListener: PackageContentsSelectedListener,
    private val trackingInfo: TrackingInfo
) :
    // bottom sheet dialog theme
    BottomSheetDialog(context, R.style.BottomSheetTheme) {
    /**
     * Assigned at the start of onCreate; every helper that reads it runs only after that
     * assignment.
     */
    private lateinit var binding: PackageContentsBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = PackageContentsBottomSheetBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.messageText.text = title
        setupCheckBoxes(availablePackageContents, selectedPackageContents)
        setupCancelButton()
        setupDoneButton(selectedPackageContents, packageContentsSelectedListener)
        autoExpandWhenShown()
        logPageLoadEvent()
        super.onCreate(savedInstanceState)
    }

    private fun autoExpandWhenShown() {
        setOnShowListener {
            // The expansion runs on the main thread 100 ms after the show event. The `!!` assumes
            // the Material design_bottom_sheet container is present in the dialog.
            Handler(Looper.getMainLooper()).postDelayed({
                val bottomSheetDialog = it as BottomSheetDialog
                val parentLayout = bottomSheetDialog
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val behaviour = BottomSheetBehavior.from(parentLayout!!)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }, 100)
        }
    }

    /**
     * Reads state from the views, not from the constructor list, so it reflects the user's edits.
     * The order follows actionRow children, which is availablePackageContents order: with A, B and
     * C available and C and B checked, the result is [B, C]. Every child is cast to CheckBox.
     */
    private fun getSelectedPackageContents(): List<String> {
        val selectedPackageContents: MutableList<String> = mutableListOf()
        for (i in 0 until binding.actionRow.childCount) {
            val childAt = binding.actionRow.getChildAt(i)
            if ((childAt as CheckBox).isChecked) {
                selectedPackageContents.add(childAt.text.toString())
            }
        }
        return selectedPackageContents.toList()
    }

    /**
     * Rescans every checkbox on each call instead of keeping a running count.
     */
    private fun isAtLeastOneCheckBoxChecked() = getSelectedPackageContents().isNotEmpty()

    private fun setupCancelButton() {
        binding.primaryButton.setOnClickListener {
            Analytics.trackCancelClick(
                tag = trackingInfo.tag,
                subTag = trackingInfo.subTag,
                funnelId = trackingInfo.funnelId,
                sourcePage = trackingInfo.sourcePage,
                globalTag = trackingInfo.globalTag,
                landingPage = trackingInfo.landingPage
            )
            dismiss()
        }
    }

    private fun setupDoneButton(
        selectedPackageContents: List<String>,
        packageContentsSelectedListener: PackageContentsSelectedListener
    ) {
        // The initial state comes from the passed list, not from which boxes ended up checked. A
        // non-empty selection with no matching available item leaves Done enabled with nothing
        // checked.
        binding.secondaryButton.isEnabled = selectedPackageContents.isNotEmpty()
        binding.secondaryButton.setOnClickListener {
            // The listener gets a fresh list of the checked texts and is called only from this
            // path.
            packageContentsSelectedListener.onPackageContentsSelected(getSelectedPackageContents())
            dismiss()
        }
    }

    private fun setupCheckBoxes(
        availablePackageContents: List<String>,
        selectedOptions: List<String>
    ) {
        // Clearing first keeps a repeated call from appending duplicate checkboxes.
        binding.actionRow.removeAllViews()
        availablePackageContents.forEach { packageContent ->
            addCheckBox(binding.actionRow, packageContent, selectedOptions)
        }
    }

    private fun addCheckBox(
        container: ViewGroup,
        packageContent: String,
        selectedOptions: List<String>
    ): CheckBox {
        // checkbox item layout
        val checkBox =
            layoutInflater.inflate(
                R.layout.pnd_package_content_item,
                container,
                false
            ) as CheckBox
        container.addView(checkBox)
        checkBox.text = packageContent
        // Pre-checking uses exact string equality. Selected entries missing from
        // availablePackageContents are silently dropped.
        checkBox.isChecked = selectedOptions.contains(packageContent)

        // Both callback arguments are ignored; the button state is recomputed from all boxes.
        checkBox.setOnCheckedChangeListener { _, _ ->
            binding.secondaryButton.isEnabled = isAtLeastOneCheckBoxChecked()
        }

        return checkBox
    }

    /**
     * Fires once per onCreate, with the same tracking fields as the cancel event.
     */
    private fun logPageLoadEvent() =
        Analytics.trackPageLoad(
            tag = trackingInfo.tag,
            subTag = trackingInfo.subTag,
            funnelId = trackingInfo.funnelId,
            sourcePage = trackingInfo.sourcePage,
            globalTag = trackingInfo.globalTag,
            landingPage = trackingInfo.landingPage
        )

    interface PackageContentsSelectedListener {
        fun onPackageContentsSelected(packageContents: List<String>)
    }
}
