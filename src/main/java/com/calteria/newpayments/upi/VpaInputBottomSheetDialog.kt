/*
 * A bottom sheet that collects a VPA string and a "remember" checkbox flag, then passes both to
 * the host activity through VpaInputListener. The host must implement that listener; onAttach
 * casts the context to it, and onDetach clears it. After the view is created, an RxTextView stream
 * turns the Continue button on or off depending on whether the input is blank. When shown, the
 * sheet opens fully expanded. On dismiss it collapses and hides the keyboard. The host can call
 * setError to show a message and tint the input. The view binding exists only between onCreateView
 * and onDestroyView, so every binding access must fall in that window.
 */
package com.calteria.newpayments.upi

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.NestedScrollBinding
import com.calteria.obvetec.R
import com.calteria.pojo.SpanText
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding2.widget.RxTextView
import logging.CrashlyticsLogger
import listeners.VpaInputListener

internal class VpaInputBottomSheetDialog : BottomSheetDialogFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView; getBinding asserts non-null, so any call
   * outside that window throws.
   */
  private var binding: NestedScrollBinding? = null
  /**
   * Stays null when the host does not implement the interface, and every call uses ?. so those
   * events are simply dropped.
   */
  private var listener: VpaInputListener? = null
  /**
   * Captured in onSheetShown; until the first show it is null and onSheetDismissed skips the state
   * change.
   */
  private var behavior: BottomSheetBehavior<*>? = null

  /**
   * Holds the text-change subscription made in initializeDialog; it is disposed in onDestroy, not
   * onDestroyView.
   */
  private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

  override fun getTheme(): Int {
    return R.style.BottomSheetThemeKeyboardBelow
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = NestedScrollBinding.inflate(inflater, container, false)
    return getBinding().root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initializeDialog()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // A host that does not implement VpaInputListener makes the cast throw ClassCastException,
      // which is logged here, leaving listener null.
      listener = context as VpaInputListener
    } catch (e: Exception) {
      CrashlyticsLogger.warningTagged(TAG, "Parent Activity doesn't implement LoginBottomSheetActivityInterface !!! : ${e.message}")
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // The show listener runs once the sheet is in the window, which is when design_bottom_sheet
    // can be looked up.
    dialog.setOnShowListener { onSheetShown(dialog, it) }
    dialog.setOnDismissListener(::onSheetDismissed)
    return dialog
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onDestroy() {
    super.onDestroy()
    compositeDisposable.dispose()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    listener?.onClose()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // After onDestroyView the binding is null, and onSheetDismissed would throw in getBinding, so
    // the cleanup is skipped then.
    if (binding != null) onSheetDismissed(dialog)
  }

  fun initializeDialog() {
    setFonts()
    // Outside taps no longer close the sheet; the close icon or back press (which reaches
    // onCancel) still notifies the listener.
    dialog?.setCanceledOnTouchOutside(false)
    getBinding().progressBar.visibility = View.INVISIBLE
    getBinding().titleText.visibility = View.INVISIBLE
    getBinding().imageView.setOnClickListener(::onCloseClicked)
    disableContinueButton()

    // textChanges emits the current text on subscribe, so the button state is set at once;
    // whitespace-only input such as "  " maps to false and keeps it disabled.
    val vpaEditObservable = RxTextView.textChanges(getBinding().inputEditText).map { it.isNotBlank() }
    compositeDisposable.add(vpaEditObservable.subscribe { if (it) enableContinueButton() else disableContinueButton() })
  }

  private fun onCloseClicked(noOp: View) {
    listener?.onClose()
  }

  private fun onSheetShown(dialog: BottomSheetDialog, di: DialogInterface) {
    val bottomSheet = dialog.findViewById<FrameLayout>(`in`.dortarix.hypersdk.R.id.design_bottom_sheet)
    // Throws if the sheet container is missing.
    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
    behavior = bottomSheetBehavior
    // With skipCollapsed, dragging down hides the sheet instead of stopping at the collapsed
    // height.
    bottomSheetBehavior.skipCollapsed = true
    behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
  }

  private fun onSheetDismissed(dialog: DialogInterface) {
    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    // context is null once detached, and then the keyboard is not hidden.
    context?.let { CalteriaUtils.hideKeyboard(it, getBinding().inputEditText) }
  }

  fun disableContinueButton() {
    getBinding().actionButton.isActivated = false
    // isActivated only changes the button's state flag; swapping in noOp is what stops taps from
    // continuing.
    getBinding().actionButton.setOnClickListener(::noOp)
  }

  fun enableContinueButton() {
    getBinding().actionButton.isActivated = true
    getBinding().actionButton.setOnClickListener(::onContinueClicked)
  }

  private fun getBinding(): NestedScrollBinding {
    return binding!!
  }

  private fun onContinueClicked(noOp: View) {
    // Surrounding spaces are removed, so " a@b " is sent as "a@b".
    val vpa = getBinding().inputEditText.text.toString().trim()
    val isRememberVpaChecked = getBinding().checkBox.isChecked
    listener?.onContinue(vpa, isRememberVpaChecked)
  }

  fun setFonts() {
    context?.let { ctx ->
      getBinding().headerText.typeface = ResourcesCompat.getFont(ctx, R.font.gilroy_bold)
      getBinding().inputEditText.typeface = ResourcesCompat.getFont(ctx, R.font.gilroy_semi_bold)
      getBinding().actionButton.typeface = ResourcesCompat.getFont(ctx, R.font.gilroy_bold)
      getBinding().titleText.typeface = ResourcesCompat.getFont(ctx, R.font.gilroy_semi_bold)
    }
  }

  private fun noOp(view: View?) {
    // NoOp
  }

  fun setError(spanText: SpanText?) {
    val titleText = getBinding().titleText
    titleText.visibility = View.VISIBLE
    if (spanText != null) {
      AppHelpers.setSpanText(titleText, spanText)
    } else {
      // Without a SpanText the title falls back to the default string resource.
      titleText.text = getString(R.string.vpa_input_title)
    }
    getBinding().inputEditText.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.feedback_char_limit_reached))
    // Only the activated flag is cleared; the click handler is left as is until the next text
    // change resets both.
    getBinding().actionButton.isActivated = false
  }

  companion object {
    private const val TAG = "VPAInputBottomSheetDialog"
    /**
     * Argument key under which newInstance stores the subtitle.
     */
    private const val SUB_TITLE = "bottom_sheet_subtitle"

    /**
     * Puts the subtitle into the fragment's arguments, which the framework restores when it
     * recreates the fragment.
     */
    @JvmStatic
    fun newInstance(subTitle: String): VpaInputBottomSheetDialog {
      val dialog = VpaInputBottomSheetDialog()
      val args = Bundle()
      args.putString(SUB_TITLE, subTitle)
      dialog.arguments = args
      return dialog
    }
  }
}
