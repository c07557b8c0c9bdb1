package `in`.calteria.xiaomi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import io.reactivex.ObservableTransformer

import com.calteria.activities.CheckoutActivity
import com.calteria.events.checkout.ContinueEvent
import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.ProductItem
import com.calteria.session.TaskSession
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.user.R
import com.calteria.views.OnCountChangeListener
import com.calteria.views.OnErrorListener
import com.spotify.mobius.Next

import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.toHtml
import `in`.calteria.mobius.BaseMobiusActivity
import `in`.calteria.pnd.tnc.WebActivity
import `in`.calteria.xiaomi.adapters.XiaomiProductImagesAdapter
import `in`.calteria.xiaomi.interfaces.XiaomiErrorHandler
import `in`.calteria.xiaomi.interfaces.XiaomiNavigator
import `in`.calteria.xiaomi.view.XiaomiDetailsView
import image.process.ImageLoader
import kotlinx.android.synthetic.main.activity_xiaomi.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Mobius screen for one product. The model comes from the intent, views raise events, and
 * XiaomiEffectHandler turns effects back into calls on this activity.
 */
class XiaomiDetailsActivity : BaseMobiusActivity<XiaomiDetailsModel, XiaomiEvent, XiaomiEffect>(),
        XiaomiErrorHandler, XiaomiNavigator {

    private var source: String? = null
    private lateinit var model: XiaomiDetailsModel
    private var taskSession: TaskSession? = null
    private var productItem: ProductItem? = null
    private var storeDetailsResponse: StoreDetailsResponse? = null

    override fun layoutResId(): Int {
        return R.layout.activity_xiaomi
    }

    /**
     * Reads the extras written by startActivity below, so the keys must match the companion
     * constants. setup, initialModel and render all read the lateinit model, so KEY_MODEL is
     * expected on every launch.
     */
    override fun parseIntentContents() {
        if (intent.hasExtra(KEY_MODEL)) {
            model = intent.getParcelableExtra(KEY_MODEL) as XiaomiDetailsModel
        } else {
            Timber.e("Xiaomi details activity starting without backing model data.")
        }
        source = intent.extras?.getString(KEY_SOURCE)
        taskSession = intent.extras?.getParcelable(KEY_TASK_SESSION)
        storeDetailsResponse = intent.extras?.getParcelable(KEY_STORE_DETAILS_RESPONSE)
        productItem = intent.extras?.getSerializable(KEY_PRODUCT_ITEM) as ProductItem
    }

    /**
     * Runs after parseIntentContents, because checkStockOut reads model, productItem, taskSession
     * and source.
     */
    override fun setup() {
        setToolbar()

        checkStockOut()
        closePreview.setOnClickListener {
          previewContainer.setVisibility(View.GONE)
        }

        tnc.setOnClickListener { eventSource.notifyEvent(TncClickEvent.INSTANCE) }
    }

    private fun setToolbar() {
        setSupportActionBar(toolbar)
        var actionBar = supportActionBar
        actionBar?.a(true)
        actionBar?.a()
        actionBar?.b(false)
    }

    /**
     * The add control shows only when the item is in stock, and stockoutLabel only when it is not,
     * so exactly one of them is visible. The count is capped at maxQuantityAllowed. Going past the
     * cap calls onOverflow, which raises ShowErrorEvent. Going below zero is ignored.
     */
    private fun checkStockOut() {
        add.setVisibility(model.itemInStock)
        add.setCount(model.count)
        add.setProductItem(productItem)
        add.setTaskSession(taskSession)
        add.setSource(source)
        add.enableVirtualMaxcount()
        add.setVirtualMaxCount(model.maxQuantityAllowed)
        add.setErrorListener(object : OnErrorListener {
            override fun onUnderflow() {
            }

            override fun onOverflow(count: Int) {
                eventSource.notifyEvent(ShowErrorEvent.INSTANCE)
            }
        })
        add.setOnCountActionListener(object: OnCountChangeListener{
            override fun onAdd(count: Int) {
                eventSource.notifyEvent(AddItemClickEvent.INSTANCE)
            }

            override fun onRemove(count: Int) {
               eventSource.notifyEvent(RemoveItemClickEvent(count))
            }

        })
        stockoutLabel.setVisibility(!model.itemInStock)
    }

    /**
     * The bus is registered only while resumed, so a ContinueEvent posted while paused never
     * reaches this screen. The isRegistered check matters because EventBus throws when an object
     * is registered twice.
     */
    override fun onResume() {
        super.onResume()
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Back first closes an open full-screen preview and only then leaves the screen.
     */
    override fun onBackPressed() {
        if (previewContainer.visibility == View.VISIBLE) {
            previewContainer.setVisibility(View.GONE)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val KEY_MODEL = "xiaomi_model_key"
        private const val KEY_SOURCE = "xiaomi_source_key"
        private const val KEY_TASK_SESSION = "xiaomi_task_session_key"
        private const val KEY_PRODUCT_ITEM = "xiaomi_product_item_key"
        private const val KEY_STORE_DETAILS_RESPONSE = "xiaomi_store_details_resp"

        /**
         * Only the fields of XiaomiDetailsModel go inside the parcelled model. The rest travel in
         * a separate bundle, and storeDetailsResponse may be null there.
         */
        @JvmStatic
        fun startActivity(context: Context,
                          storeDetailsResponse: StoreDetailsResponse?,
                          item: ProductItem,
                          source: String,
                          taskSession: TaskSession,
                          title: String,
                          count: Int,
                          price: String,
                          tncUrl: String?,
                          itemInStock: Boolean,
                          maxQuantityAllowed: Int,
                          desc: List<String>,
                          images: List<String>) {
            val intent = Intent(context, XiaomiDetailsActivity::class.java)
            intent.putExtra(KEY_MODEL,
                    XiaomiDetailsModel(title,
                            count,
                            price,
                            tncUrl,
                            itemInStock,
                            maxQuantityAllowed,
                            desc,
                            images))
            val bundle = Bundle()
            bundle.putString(KEY_SOURCE, source)
            bundle.putParcelable(KEY_TASK_SESSION, taskSession)
            bundle.putSerializable(KEY_PRODUCT_ITEM, item)
            bundle.putParcelable(KEY_STORE_DETAILS_RESPONSE, storeDetailsResponse)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun initialModel(): XiaomiDetailsModel = model

    override fun updateFunction(model: XiaomiDetailsModel, event: XiaomiEvent): Next<XiaomiDetailsModel, XiaomiEffect> {
        return ProductDetailsLogic.update(model, event)
    }

    override fun render(model: XiaomiDetailsModel) {
        productTitle.text = model.title.toHtml()
        price.text = model.price
        renderImagesPager(model.images)
        description.setDescription(model.description)
    }

    override fun showErrorDialog() {
        // With a cap of 1 this reads "You cannot add more than 1 item" and "The store allows
        // adding only 1 unit for this product". With a cap of 3 it reads "3 items" and "3 units".
        val errorTitle = "You cannot add more than ${model.maxQuantityAllowed} item${if (model.maxQuantityAllowed > 1) "s" else ""}"
        val errorSubTitle = "The store allows adding only ${model.maxQuantityAllowed} unit${if (model.maxQuantityAllowed > 1) "s" else " for this product"}"

        val serverError = ServerErrorResponse.ServerError(
                code = "SOME_CODE",
                title = errorTitle,
                message = errorSubTitle,
                meta = null
        )

        serverError.let {
            it.let {
                ErrorHandler.showBottomSheetError(this,
                        it,
                        ActionButton(text = "Go to Checkout",
                                onClick = {
                                    eventSource.notifyEvent(GoToCheckoutEvent.INSTANCE)
                                }),
                        null,
                        R.drawable.error_more_than_one)
            }
        }
    }

    private fun renderImagesPager(images: List<String>) {
        val adapter = XiaomiProductImagesAdapter(this, images)
        viewPager.setAdapter(adapter)
        indicator.setupWithViewPager(viewPager, true)
    }

    /**
     * productItem must have been passed in; the !! throws otherwise.
     */
    override fun effectHandler(): ObservableTransformer<XiaomiEffect, XiaomiEvent> = XiaomiEffectHandler.INSTANCE
            .create(this, this, this, productItem!!)

    /**
     * The placeholder shows until the image at url loads.
     */
    override fun showFullScreen(url: String) {
      previewContainer.setVisibility(View.VISIBLE)
        preview.setOnClickListener(ShowFullScreenClickListener)
        ImageLoader.load(preview, R.drawable.xiaomi_details_placeholder, url)
    }

    /**
     * A null tncUrl makes the click do nothing.
     */
    override fun goToTermsAndConditions() {
        model.tncUrl?.let {
            WebActivity.start(this,
                    WebActivity.WebScreenData(
                            title = "Terms and Conditions",
                            url = it)
            )
        }
    }

    /**
     * Takes the same path as a ContinueEvent delivered over the bus.
     */
    override fun goToCheckOut() {
        onContinueEvent(ContinueEvent(arrayListOf()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(continueEvent: ContinueEvent) {
        confirmAndContinue()
    }

    /**
     * Needs storeDetailsResponse with a dzid, and a taskSession; the !! throws without either.
     * finish() removes this screen, so back from checkout skips it.
     */
    private fun confirmAndContinue() {
        val intent = Intent(this, CheckoutActivity::class.java)
        intent.putExtras(CheckoutActivity.createScreenBundle(
                storeDetailsResponse?.address ?: Addresses(),
                storeDetailsResponse?.dzid!!,
                storeDetailsResponse?.title ?: "",
                storeDetailsResponse?.displayAddress ?: "",
                storeDetailsResponse?.offerId,
                taskSession!!, true, true,
                storeDetailsResponse?.metaString, "page_id_take")
        )
        startActivity(intent)
        finish()
    }
}
