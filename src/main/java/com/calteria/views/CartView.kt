/*
 * A LinearLayout that shows a list of cart rows taken from an Adapter and, below it, one editable
 * row where the user types a free-text item name and picks a quantity. initView inflates the
 * layout. initialize or clearCurrentItem then calls setupNewItem, which creates a fresh
 * NonSkuCartItem and wires the row's text stream, suggestion clicks, focus loss and keyboard
 * actions. Those paths end in updateCart, which passes the pending item to the NonSkuCartChanged
 * listener, clears the row and either prepares the next item or hides the row. The list is rebuilt
 * in reloadItems whenever the registered adapter reports a change.
 */
package com.calteria.views

import android.content.Context
import android.database.DataSetObserver
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout

import com.calteria.activities.ChatApplication
import com.calteria.adapters.CartItemChangedListener
import com.calteria.adapters.NonSkuAutoCompleteAdapter
import com.calteria.adapters.NonSkuCartAdapter
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.session.TaskSession
import com.calteria.store.fragments.SearchKeyChangeListener
import com.calteria.store.http.NonSkuSuggestion
import com.calteria.user.R
import com.calteria.user.databinding.CartItemViewLayoutBinding
import com.calteria.user.databinding.CartViewLayoutBinding
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils

import com.jakewharton.rxbinding2.widget.RxTextView

import timber.log.Timber

import `in`.calteria.analytics.AnalyticsInterface

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CartView : LinearLayout {
    private var onCartItemChangedListener: CartItemChangedListener? = null
    /**
     * Set by initView from every constructor, so the !! uses below rely on construction having
     * finished.
     */
    private var mBinding: CartViewLayoutBinding? = null

    /**
     * Receives every title emission, including empty text, but only non-empty values are forwarded
     * to onSearchKeyChangeListener.
     */
    private var searchKey = ""
    /**
     * Starts as the NonSkuCartAdapter from initView with no observer attached; observerRegistered
     * records whether dataSetObserver is attached to the current adapter, so it is unregistered at
     * most once.
     */
    private var adapter: Adapter? = null
    private var observerRegistered = false

    private var onSearchKeyChangeListener: SearchKeyChangeListener? = null
    private var onNonSkuItemChangeListener: NonSkuCartChanged? = null


    /**
     * The item being edited in the row. increment, decrement and title are always assigned back
     * here, so the row's state lives in this reference.
     */
    private var newCartItem: NonSkuCartItem? = null
    private var autoAdapter: NonSkuAutoCompleteAdapter? = null

    private var storeDzId: String? = null
    private var source: String? = null
    private var storeType: String? = null

    /**
     * Replaced on every setupNewItem and disposed on detach.
     */
    private var newItemTextChangesDisposable: Disposable? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private var analyticsInterface: AnalyticsInterface? = null

    private var taskSession: TaskSession? = null

    fun update(taskSession: TaskSession, analyticsInterface: AnalyticsInterface) {
        this.taskSession = taskSession
        this.analyticsInterface = analyticsInterface
    }

    /**
     * When true, updateCart hides the edit row after a commit instead of preparing another item.
     */
    var disableNewItems = false

    /**
     * Non-null only when the typed title is non-empty and the pending quantity is above zero. For
     * example, title "Milk" with quantity 2 yields the pending item retitled "Milk".
     */
    val latestCartItem: NonSkuCartItem?
        get() = if (!TextUtils.isEmpty(mBinding!!.cartItemView.titleTxt.text.toString()) && newCartItem?.quantity!! > 0) {
            newCartItem?.title(mBinding!!.cartItemView.titleTxt.text.toString())
        } else null

    /**
     * Matches by id, ignoring case, and loads that item's product and quantity into the row; with
     * no match the row is left unchanged.
     */
    fun updateCurrentItem(cartItems: List<NonSkuCartItem>) {
        if (newCartItem == null) {
            return
        }
        for (item in cartItems) {
            if (item.id.equals(newCartItem?.id, ignoreCase = true)) {
                mBinding!!.cartItemView.titleTxt.setText(item.product)
                mBinding!!.cartItemView.countView.setCount(item.quantity)
            }
        }
    }


    fun clearCurrentItem() {
        clearTheEditItem()
        setupNewItem()
    }

    /**
     * Resets only the widgets; newCartItem keeps its id and quantity until setupNewItem replaces
     * it.
     */
    private fun clearTheEditItem() {
        mBinding!!.cartItemView.titleTxt.setText("")
        mBinding!!.cartItemView.countView.setCount(0)
    }

    fun setOnCartItemChangedListener(onCartItemChangedListener: CartItemChangedListener) {
        this.onCartItemChangedListener = onCartItemChangedListener
    }


    fun setOnNonSkuItemChangeListener(listener: NonSkuCartChanged) {
        this.onNonSkuItemChangeListener = listener
    }


    fun setOnSearchKeyChangeListener(onSearchKeyChangeListener: SearchKeyChangeListener) {
        this.onSearchKeyChangeListener = onSearchKeyChangeListener
    }

    private fun initView(context: Context) {
        mBinding = CartViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = NonSkuCartAdapter()
    }

    /**
     * The edit row has no item or listeners until this runs. setAutoAdapter should come first,
     * because setupNewItem attaches whatever autoAdapter holds at that moment.
     */
    fun initialize() {
        setupNewItem()
    }

    fun setStoreDzId(dzId: String) {
        this.storeDzId = dzId
    }


    fun setSource(sourcePage: String) {
        this.source = sourcePage
    }

    fun setStoreType(storeType: String) {
        this.storeType = storeType
    }

    // Hash of the user, the current time and a random number
    private fun getCartItemId(): String {
        val preferences = CalteriaPreferences.getInstance()
        // The random part is floor(random × 10,000,000), a Double from 0 to 9,999,999, so it joins
        // the string in a form like "1234567.0".
        return ChatApplication.getHashId(preferences.userId + CalteriaUtils.getServerTimeMillis() + Math.floor(Math.random() * 10000000))

    }

    /**
     * Does nothing when there is no pending item or the title is blank; "  " counts as blank. A
     * type other than the three constants notifies nobody but still clears the row. The listener
     * is called before clearing, so it sees the item as edited.
     */
    private fun updateCart(addNext: Boolean, type: Int) {

        if (newCartItem == null) {
            return
        }
        val title = mBinding!!.cartItemView.titleTxt.text.toString()
        if (title.trim().isEmpty()) {
            return
        }

        if (onNonSkuItemChangeListener != null) {
            when (type) {
                TYPE_ADD -> onNonSkuItemChangeListener!!.onItemAdded(newCartItem!!)
                TYPE_REMOVE -> onNonSkuItemChangeListener!!.onItemRemoved(newCartItem!!)
                TYPE_UPDATE -> onNonSkuItemChangeListener!!.onItemChanged(newCartItem!!)
            }
        }

        // Setting the text to "" also drives the text subscription, which hides the count view and
        // shows the empty bullet.
        clearTheEditItem()
        // Every call in this class passes addNext as true, so only disableNewItems decides whether
        // the row stays visible.
        if (addNext && !disableNewItems) {
            setupNewItem()
            mBinding!!.cartItemView.root.visibility = View.VISIBLE
        } else {
            mBinding!!.cartItemView.root.visibility = View.GONE
        }
    }


    private fun setupNewItem() {
        val cartItemViewBinding = mBinding!!.cartItemView
        // A new item with a generated id and quantity 1; the count view is given a minimum of 1 to
        // match.
        newCartItem = NonSkuCartItem(getCartItemId(), "", null, true, 1)
        cartItemViewBinding.countView.enableAddButton(false)
        cartItemViewBinding.countView.setMinCount(1)
        cartItemViewBinding.countView.setCount(newCartItem?.quantity!!)
        cartItemViewBinding.countView.setOnCountActionListener(object : OnCountChangeListener {
            override fun onAdd(count: Int) {
                newCartItem = newCartItem?.increment()
            }

            override fun onRemove(count: Int) {
                newCartItem = newCartItem?.decrement()
            }

        })

        // The text subscription is created further down, so this first text is not seen by it; the
        // count view and bullet are therefore set by hand here.
        cartItemViewBinding.titleTxt.setText(newCartItem?.product)
        if (cartItemViewBinding.titleTxt.text.isNotEmpty()) {
            cartItemViewBinding.countView.visibility = View.VISIBLE
            cartItemViewBinding.bulletImage.setImageResource(R.drawable.ic_item_bullet)
        } else {
            cartItemViewBinding.countView.visibility = View.GONE
            cartItemViewBinding.bulletImage.setImageResource(R.drawable.ic_empty_bullet)
        }

        cartItemViewBinding.titleTxt.setAdapter(autoAdapter)

        // Choosing a suggestion logs the selection and replaces the pending item with one built
        // from that suggestion at quantity 1, then adds it at once.
        cartItemViewBinding.titleTxt.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val suggestion = autoAdapter?.getSuggestion(position)
            Analytics.logSelection(storeDzId, "sku", suggestion?.id, null, null, taskSession?.taskId, taskSession?.tag, taskSession?.subTag,
                source, null, null)

            newCartItem = getCartItem(autoAdapter?.getSuggestion(position)!!.copy())
            updateCart(true, TYPE_ADD)

        }
        // Dropping the earlier subscription stops repeated setupNewItem calls from stacking
        // several subscribers on the same text field.
        newItemTextChangesDisposable?.dispose()
        newItemTextChangesDisposable = null
        // RxTextView.textChanges emits the current text on subscribe, so the visibility and bullet
        // are refreshed at once.
        newItemTextChangesDisposable = getTitleTextChanges(cartItemViewBinding).doOnError { Timber.e(it) }
                .subscribe { searchTxt ->
                    val empty = searchTxt.isEmpty()
                    ViewUtils.setVisibleOrGone(cartItemViewBinding.countView, !empty)
                    searchKey = searchTxt
                    if (!empty)
                        onSearchKeyChangeListener?.onSearchKeyChanged(searchKey)
                    if (empty) {
                        cartItemViewBinding.bulletImage.setImageResource(R.drawable.ic_empty_bullet)
                    } else {
                        cartItemViewBinding.bulletImage.setImageResource(R.drawable.ic_item_bullet)

                        cartItemViewBinding.bulletImage.setImageResource(R.drawable.ic_item_bullet)
                    }
                }

        // Losing focus commits the typed title as an update; an empty row commits nothing because
        // updateCart returns on a blank title.
        cartItemViewBinding.titleTxt.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                newCartItem = newCartItem?.title(cartItemViewBinding.titleTxt.text.toString())
                updateCart(true, TYPE_UPDATE)
            }
        }
        // Returning false leaves the keyboard's default handling of the action in place.
        cartItemViewBinding.titleTxt.setOnEditorActionListener { textView, id, keyEvent ->
            if (id == EditorInfo.IME_ACTION_NEXT
                    || keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN
                    && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                onDonePressed()
            }
            false
        }
    }

    fun onDonePressed() {
        val title = mBinding!!.cartItemView.titleTxt.text.toString()
        if (!TextUtils.isEmpty(title)) {
            newCartItem = newCartItem?.title(title)
            updateCart(true, TYPE_ADD)
        }
        // Posted with a 100 ms delay so focus returns to the row after updateCart has reset or
        // hidden it.
        Handler().postDelayed({ mBinding!!.cartItemView.titleTxt.requestFocus() }, 100)

    }

    private fun getTitleTextChanges(cartItemViewBinding: CartItemViewLayoutBinding): Observable<String> {
        // share lets several subscribers use one text listener instead of attaching one each.
        return RxTextView.textChanges(cartItemViewBinding.titleTxt).map { text -> text.toString() }.share()
    }


    /**
     * Built with false in the position where setupNewItem passes true, and always with quantity 1.
     */
    fun getCartItem(suggestion: NonSkuSuggestion): NonSkuCartItem {
        return NonSkuCartItem(suggestion.id, suggestion.title, suggestion.dzid, false, 1)
    }

    fun setAutoAdapter(autoAdapter: NonSkuAutoCompleteAdapter?) {
        this.autoAdapter = autoAdapter

    }

    /**
     * Passing the same instance again is ignored. Otherwise the observer moves from the old
     * adapter to the new one before the list is rebuilt.
     */
    fun setAdapter(adapter: Adapter?) {
        if (this.adapter === adapter) {
            return
        }

        if (observerRegistered) {
            this.adapter?.unregisterDataSetObserver(dataSetObserver)
            observerRegistered = false
        }
        this.adapter = adapter
        adapter?.registerDataSetObserver(dataSetObserver)
        observerRegistered = adapter != null
        reloadItems()
    }

    fun requestFocusCartItem() {
        findViewById<CartView>(R.id.cart_view).findViewById<AutoCompleteTextView>(R.id.title_txt).requestFocus()
    }

    /**
     * After reattachment, text changes are not observed again until setupNewItem runs.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (observerRegistered) {
            adapter?.unregisterDataSetObserver(dataSetObserver)
            observerRegistered = false
        }
        newItemTextChangesDisposable?.dispose()
    }

    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            reloadItems()
        }
    }

    /**
     * Clears the container and asks the adapter for a new view at each position with no view to
     * reuse, so every data change recreates all rows.
     */
    internal fun reloadItems() {
        mBinding!!.itemsContainer.removeAllViews()
        if (adapter!!.count > 0) {
            for (i in 0 until adapter!!.count) {
                mBinding!!.itemsContainer.addView(adapter!!.getView(i, null, this))
            }
        }
    }

    /**
     * Passed as the type to updateCart; only TYPE_ADD and TYPE_UPDATE are used in this class.
     */
    companion object {
        const val TYPE_ADD = 1
        const val TYPE_REMOVE = 2
        const val TYPE_UPDATE = 4
    }
}
