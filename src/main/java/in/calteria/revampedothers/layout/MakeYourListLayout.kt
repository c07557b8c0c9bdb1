package `in`.calteria.revampedothers.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.requests.Product
import app.ui.binding.MakeYourListBinding
import io.reactivex.subjects.PublishSubject
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.enabledLayout
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.MakeYourListWidget
import `in`.calteria.revampedothers.TodoListChangedSubject
import `in`.calteria.revampedothers.todolist.MakeTodoListRecyclerView
import `in`.calteria.revampedothers.todolist.OnListUpdated
import `in`.calteria.revampedothers.widgetemitteddata.TodoListData
import timber.log.Timber

class MakeYourListLayout: ConstraintLayout, HomeScreenActionListener{

  /**
   * Null until onFinishInflate, so reading binding earlier throws a NullPointerException.
   */
  private var _binding: MakeYourListBinding? = null
  private var position: Int = 0
  private var attachListener: WidgetAttachedToWindowListener? = null
  private var selectedAddress: Addresses? = null
  private var source: String? = null
  private var showBottomSheetFunction: (() -> Boolean)? = null
  private var othersClickPublishSubject: PublishSubject<Any>? = null
  val binding get() = _binding!!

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
   * Keeps the input order and drops items whose product is null, empty or only whitespace. For
   * example, ["milk", "  ", null] becomes ["milk"].
   */
  private fun removeEmptyElements(list: List<Product>): List<Product> = list.run {
    val linkedList1 = ArrayList<Product>()
    for (d in this) {
      if (!d.product.isNullOrBlank()) {
        linkedList1.add(d)
      }
    }
    linkedList1
  }
  // endregion

  fun bind(myol: MakeYourListWidget) {
    myol.title?.let {
      binding.titleView.setText(it)
    }
    val onListUpdated: OnListUpdated = object : OnListUpdated {
      override fun onListUpdated(todoListInView: List<Product>) {
        var emptyRemovedlist: List<Product> = removeEmptyElements(todoListInView)
        // An empty result is published as emptyList and skips setProductsWithMID.
        emptyRemovedlist = if(emptyRemovedlist.isEmpty()) emptyList() else Product.setProductsWithMID(emptyRemovedlist.toMutableList())
        othersClickPublishSubject?.onNext(TodoListChangedSubject(TodoListData(emptyRemovedlist, myol.eventMeta)))
      }
      // Focus changes are deliberately ignored here.
      override fun onListFocused() {
      }
    }
    // The adapter gets the subject and the function as they are at this moment, so later changes
    // to those fields do not reach it.
    val adapter = MakeTodoListRecyclerView(
      context,
      myol.prefilledList ?: emptyList(),
      myol.enabledLayout(),
      myol.placeholderText,
      showBottomSheetFunction,
      othersClickPublishSubject,
      onListUpdated
    )
    binding.recyclerView.apply {
      this.adapter = adapter
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
  }

  override fun onAction(action: HomeScreenAction) {
    RxBus.sendSticky(action)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    Timber.d("Advertisement Widget shown")
    attachListener?.onWidgetAttachedToWindow(position)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = MakeYourListBinding.bind(this)
  }

  fun updateData(
    data: MakeYourListWidget,
    selectedAddress: Addresses,
    position: Int,
    attachListener: WidgetAttachedToWindowListener,
    source: String,
    othersClickPublishSubject: PublishSubject<Any>? = null,
    showBottomSheetFunction: (() -> Boolean)?
  ) {
    // These fields must be set before bind(data), which passes showBottomSheetFunction and
    // othersClickPublishSubject into the new adapter.
    this.position = position
    this.attachListener = attachListener
    this.selectedAddress = selectedAddress
    this.source = source
    this.showBottomSheetFunction = showBottomSheetFunction
    this.othersClickPublishSubject = othersClickPublishSubject
    bind(data)
    // The list is disabled when editable is explicitly false or enabled is false. A null editable
    // counts as editable.
    binding.recyclerView.grayOutAndDisable(data.editable == false || !data.enabled)
  }

}
