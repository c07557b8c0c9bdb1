/*
 * Shows a titled text of chosen categories and lets the user change them in a bottom sheet. bind
 * fills the title and the text from the prefilled categories and, when the widget is enabled,
 * listens for debounced taps on the text. A tap either publishes a CategoryListTouchSubject
 * carrying the sheet-opening lambda on the shared subject, or opens the sheet directly. Done in
 * the sheet publishes the chosen list with the widget's eventMeta, closes the sheet and rewrites
 * the text. updateData stores the host's state before binding and needs the binding created in
 * onFinishInflate.
 */
package `in`.calteria.revampedothers.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.pojo.Addresses
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.CategorySelectionBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.action.CategorySelectAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.CategorySelectorWidget
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.OthersCategoryChooseView
import `in`.calteria.revampedothers.CategoryListChangedSubject
import `in`.calteria.revampedothers.CategoryListTouchSubject
import `in`.calteria.revampedothers.widgetemitteddata.CategoryListData
import `in`.calteria.revampedothers.widgetemitteddata.CategoryListPublishData
import java.util.concurrent.TimeUnit
import timber.log.Timber

class CategorySelectionLayout: ConstraintLayout, HomeScreenActionListener {

  /**
   * Null until onFinishInflate, so reading binding earlier throws a NullPointerException.
   */
  private var _binding: CategorySelectionBinding? = null
  /**
   * Reported to attachListener whenever the view is attached to a window.
   */
  private var position: Int = 0
  private var attachListener: WidgetAttachedToWindowListener? = null
  private var selectedAddress: Addresses? = null
  private var source: String? = null
  private var othersClickPublishSubject: PublishSubject<Any>? = null
  private var showBottomSheetFunction: (() -> Boolean)? = null
  val binding get() = _binding!!
  /**
   * Kept so the sheet's Done and Cancel callbacks can dismiss the sheet they belong to.
   */
  private var categoriesBottomSheet: BottomSheetDialog? = null

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init()
  }

  // region Private
  fun init() = Unit

  /**
   * Only an explicit disabled == true or editable == false turns the layout off, and null values
   * count as enabled. For example, disabled = null and editable = null gives true, while disabled
   * = false and editable = false gives false.
   */
  private fun enableLayout(categorySelectorWidget: CategorySelectorWidget): Boolean{
    return !(categorySelectorWidget?.disabled != null && categorySelectorWidget?.disabled == true) &&
            !(categorySelectorWidget?.editable != null && categorySelectorWidget?.editable == false)
  }

  /**
   * Prefixes every element with ", " and then drops the first two characters. For example, ["A",
   * "B"] builds ", A, B" and returns "A, B". An empty list returns "".
   */
  private fun getListString(list: List<String>): String {
    var listString = ""
    for (element in list)
      listString += (", " + element)
    if (listString.length > 2)
      listString = listString.substring(2)
    return listString
  }

  // endregion

  fun bind(
    categorySelectorWidget: CategorySelectorWidget,
    showBottomSheetFunction: (() -> Boolean)?
  ) {
    binding.titleText.text = categorySelectorWidget.title
    val selectedCategoriesView = findViewById<TextView>(R.id.actionText)

    val prefilledCategories = categorySelectorWidget.prefilledCategories
    // With no prefilled categories the text is left as it was, not cleared.
    if (!prefilledCategories.isNullOrEmpty())
      selectedCategoriesView.text = getListString(prefilledCategories)

    // Taps are only observed for an enabled widget, so a disabled one never opens the sheet.
    if (enableLayout(categorySelectorWidget)) {
      // The debounce merges rapid taps into one event, sent 400 ms after the last tap. It emits
      // off the main thread, hence the switch back to the main thread before touching views.
      selectedCategoriesView.clicks()
        .debounce(400, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // When the host function returns true, the lambda and its arguments are handed to
          // subscribers of the subject instead of being run here. A null function or a false
          // result opens the sheet directly.
          if (showBottomSheetFunction?.let { it() } == true){
            othersClickPublishSubject?.onNext(
              CategoryListTouchSubject(
                CategoryListPublishData(
                  showCategorySelectorBottomSheet,
                  selectedCategoriesView,
                  categorySelectorWidget
                )
              )
            )
          } else
            showCategorySelectorBottomSheet(selectedCategoriesView, categorySelectorWidget)
        }, { Timber.e(it) })
    }
  }

  /**
   * Every action is forwarded as a sticky event, so a later subscriber still receives the latest
   * one.
   */
  override fun onAction(action: HomeScreenAction) {
    RxBus.sendSticky(action)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Timber.d("Advertisement Widget shown")
    // Does nothing until updateData has supplied a listener.
    attachListener?.onWidgetAttachedToWindow(position)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = CategorySelectionBinding.bind(this)
  }

  fun updateData(
    data: CategorySelectorWidget,
    selectedAddress: Addresses,
    position: Int,
    attachListener: WidgetAttachedToWindowListener,
    source: String,
    othersClickPublishSubject: PublishSubject<Any>?,
    showBottomSheetFunction: (() -> Boolean)?
  ) {
    // The fields are stored before bind, whose click handler later reads
    // othersClickPublishSubject.
    this.position = position
    this.attachListener = attachListener
    this.selectedAddress = selectedAddress
    this.source = source
    this.othersClickPublishSubject = othersClickPublishSubject
    this.showBottomSheetFunction = showBottomSheetFunction
    bind(data, showBottomSheetFunction)
    // Uses the same rule as enableLayout, so the text is greyed out exactly when taps are not
    // observed.
    binding.actionText.grayOutAndDisable(!enableLayout(data))
  }

  private fun categorySelectionList(categorySelectorWidget: CategorySelectorWidget):List<String>{
    // Throws ClassCastException if the widget's action is not a CategorySelectAction.
    return (categorySelectorWidget.action as CategorySelectAction).categoriesInfo.categories
  }

  /**
   * Held as a function value so it can be passed inside CategoryListPublishData as well as called
   * here.
   */
  private val showCategorySelectorBottomSheet: (TextView, CategorySelectorWidget) -> Unit =
    { selectedCategoriesView: TextView, categorySelectorWidget: CategorySelectorWidget ->
      categoriesBottomSheet = BottomSheetHelper().show(
        view = OthersCategoryChooseView().getView(
          context = context,
          selectedCategories = selectedCategoriesView.text.toString(),
          categoriesList = categorySelectionList(categorySelectorWidget),
          callbacks = object : OthersCategoryChooseView.CategoryChooserCallbacks {
            override fun onDoneClicked(selectedList: List<String>) {
              // The new list is published together with the widget's eventMeta before the sheet
              // closes.
              othersClickPublishSubject?.onNext(CategoryListChangedSubject(CategoryListData(selectedList, categorySelectorWidget.eventMeta)))
              categoriesBottomSheet?.dismiss()
              // The visible text is rebuilt with the same ", " joining used for prefilled
              // categories.
              selectedCategoriesView.text = getListString(selectedList as MutableList<String>)
            }

            override fun onCancelClicked() {
              categoriesBottomSheet?.dismiss()
            }
          }),
        context = context,
        callback = object : BottomSheetHelper.SetBottomSheetBehaviour {
          override fun setBehaviour(view: View) {
            val detail: View = view.parent as View
            // The behaviour is attached to the content view's parent. The sheet opens fully
            // expanded, with its peek height set from the second value of
            // CalteriaUtils.getScreenSize (the screen height).
            BottomSheetBehavior.from(detail).apply {
              state = BottomSheetBehavior.STATE_EXPANDED
              peekHeight = CalteriaUtils.getScreenSize(context).second
            }
          }
        },
        isCancelable = true
      )
    }
}
