/*
 * Shows one product's details and a quantity counter, run as a Mobius loop. startActivity packs
 * the starting model and context objects (source, task session, product item, optional store
 * details) into the intent, and parseIntentContents unpacks them into fields. model is lateinit
 * and is read by setup, initialModel and the error dialog, so parseIntentContents must fill it
 * before any of them runs. UI taps become loop events; ProductDetailsLogic decides the next model
 * and effects, and XiaomiEffectHandler runs the effects by calling this activity back as error
 * handler and navigator. Both goToCheckOut and a ContinueEvent from EventBus end in
 * confirmAndContinue, which opens checkout and closes this screen.
 */
package `in`.calteria.xiaomi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import io.reactivex.ObservableTransformer

import com.calteria.activities.CheckoutActivity
import com.calteria.events.cart.ContinueEvent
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
import com.calteria.user.databinding.ActivityXiaomiBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class XiaomiDetailsActivity : BaseMobiusActivity<XiaomiDetailsModel, XiaomiEvent, XiaomiEffect>(),
        XiaomiErrorHandler, XiaomiNavigator {

    private var source: String? = null
    /**
     * Holds the starting model from the intent. render gets later models from the loop, but the
     * dialog text, the terms link and the counter setup all read this field.
     */
    private lateinit var model: XiaomiDetailsModel
    private var taskSession: TaskSession? = null
    private var productItem: ProductItem? = null
    private var storeDetailsResponse: StoreDetailsResponse? = null
    private lateinit var binding: ActivityXiaomiBinding

    override fun setupViewBinding() {
        binding = ActivityXiaomiBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun parseIntentContents() {
        // A missing extra is only logged, and model stays unset, so the first later read of it
        // throws.
        if (intent.hasExtra(KEY_MODEL)) {
            model = intent.getParcelableExtra(KEY_MODEL) as XiaomiDetailsModel
        } else {
            Timber.e("Xiaomi details activity starting without backing model data.")
        }
        source = intent.extras?.getString(KEY_SOURCE)
        taskSession = intent.extras?.getParcelable(KEY_TASK_SESSION)
        storeDetailsResponse = intent.extras?.getParcelable(KEY_STORE_DETAILS_RESPONSE)
        // The non-null cast makes the product item extra required: if it is absent, this line
        // throws.
        productItem = intent.extras?.getSerializable(KEY_PRODUCT_ITEM) as ProductItem
    }

    override fun setup() {
        setToolbar()

        checkStockOut()
        binding.closePreview.setOnClickListener {
          binding.previewContainer.setVisibility(View.GONE)
        }

        // The click only notifies the loop, and the update logic decides whether anything follows.
        binding.tnc.setOnClickListener { eventSource.notifyEvent(TncClickEvent.INSTANCE) }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbar)
        var actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.show()
        actionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun checkStockOut() {
        // The counter shows only for in-stock items, and the stock-out label below uses the
        // opposite condition, so exactly one of the two is visible.
        binding.add.setVisibility(model.itemInStock)
        binding.add.setCount(model.count)
        binding.add.productItem = productItem
        binding.add.taskSession = taskSession?.toStoreTaskSession()
        binding.add.source = source
        // The counter is capped at the model's maxQuantityAllowed. An overflow that the widget
        // reports becomes ShowErrorEvent below, which can lead to showErrorDialog.
        binding.add.enableVirtualMaxcount()
        binding.add.setVirtualMaxCount(model.maxQuantityAllowed)
        binding.add.setErrorListener(object : OnErrorListener {
            // Going below zero needs no reaction here, so underflow is ignored.
            override fun onUnderflow() {
            }

            override fun onOverflow(count: Int) {
                eventSource.notifyEvent(ShowErrorEvent.INSTANCE)
            }
        })
        binding.add.setOnCountActionListener(object: OnCountChangeListener{
            override fun onAdd(count: Int) {
                // An add sends no count, but a remove passes the counter's count along in the
                // event.
                eventSource.notifyEvent(AddItemClickEvent.INSTANCE)
            }

            override fun onRemove(count: Int) {
               eventSource.notifyEvent(RemoveItemClickEvent(count))
            }

        })
        binding.stockoutLabel.setVisibility(!model.itemInStock)
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered guard stops a second register call from throwing. Pairing this with
        // onPause means ContinueEvent reaches the screen only while it is resumed.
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
        // The toolbar up arrow goes through the same back handling, so it closes an open preview
        // before it leaves the screen.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Back first hides the full-screen preview and exits only when no preview is showing.
        if (binding.previewContainer.visibility == View.VISIBLE) {
            binding.previewContainer.setVisibility(View.GONE)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The keys are private, so only startActivity can build a valid intent for this screen.
         */
        private const val KEY_MODEL = "xiaomi_model_key"
        private const val KEY_SOURCE = "xiaomi_source_key"
        private const val KEY_TASK_SESSION = "xiaomi_task_session_key"
        private const val KEY_PRODUCT_ITEM = "xiaomi_product_item_key"
        private const val KEY_STORE_DETAILS_RESPONSE = "xiaomi_store_details_resp"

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
            // The display fields go together as one parcelled model, while the context objects go
            // in a separate bundle. storeDetailsResponse may be null here.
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
        // All state changes go to the shared ProductDetailsLogic, so this activity holds no update
        // rules of its own.
        return ProductDetailsLogic.INSTANCE.update(model, event)
    }

    override fun render(model: XiaomiDetailsModel) {
        binding.productTitle.text = model.title.toHtml()
        binding.price.text = model.price
        // A new image adapter is built on every render, even when the image list has not changed.
        renderImagesPager(model.images)
        binding.description.setDescription(model.description)
    }

    override fun showErrorDialog() {
        // With a maximum of 1, the title reads "You cannot add more than 1 item" and the subtitle
        // "...only 1 unit for this product". With a maximum of 3, they read "3 items" and "3
        // units".
        val errorTitle = "You cannot add more than ${model.maxQuantityAllowed} item${if (model.maxQuantityAllowed > 1) "s" else ""}"
        val errorSubTitle = "The store allows adding only ${model.maxQuantityAllowed} unit${if (model.maxQuantityAllowed > 1) "s" else " for this product"}"

        val serverError = ServerErrorResponse.ServerError(
                type = "SOME_CODE",
                title = errorTitle,
                subtitle = errorSubTitle,
                imageUrl = null
        )

        serverError.let {
            it.let {
                // The sheet's button does not navigate by itself; it sends GoToCheckoutEvent into
                // the loop.
                ErrorHandler.showBottomSheetError(this,
                        it,
                        ActionButton(text = "Go to Checkout",
                                action = {
                                    eventSource.notifyEvent(GoToCheckoutEvent.INSTANCE)
                                }),
                        null,
                        R.drawable.error_more_than_one,
                        extras = null)
            }
        }
    }

    private fun renderImagesPager(images: List<String>) {
        val adapter = XiaomiProductImagesAdapter(this, images)
        binding.viewPager.setAdapter(adapter)
        binding.indicator.setupWithViewPager(binding.viewPager, true)
    }

    /**
     * The activity is passed in three roles. The !! relies on parseIntentContents having set
     * productItem, which its cast already enforces.
     */
    override fun effectHandler(): ObservableTransformer<XiaomiEffect, XiaomiEvent> = XiaomiEffectHandler.INSTANCE
            .create(this, this, this, productItem!!)

    override fun showFullScreen(url: String) {
      // The overlay stays open until closePreview or back hides it, and the image shows the
      // placeholder while the URL loads.
      binding.previewContainer.setVisibility(View.VISIBLE)
        binding.preview.setOnClickListener(ShowFullScreenClickListener)
        ImageLoader.load(binding.preview, R.drawable.xiaomi_details_placeholder, url)
    }

    override fun goToTermsAndConditions() {
        // With no terms URL in the model, the tap does nothing.
        model.tncUrl?.let {
            WebActivity.start(this,
                    WebActivity.WebScreenData(
                            title = "Terms and Conditions",
                            url = it)
            )
        }
    }

    override fun goToCheckOut() {
        // This sends an empty ContinueEvent down the same path that the EventBus subscription
        // uses.
        onContinueEvent(ContinueEvent(arrayListOf()))
    }

    /**
     * Delivery happens on the main thread, and only between onResume and onPause, when the screen
     * is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(continueEvent: ContinueEvent) {
        confirmAndContinue()
    }

    /**
     * Needs a taskSession; the !! throws without it. Without store details (startActivity allows
     * null), the store's dzid is the product's, as on the cart line this screen adds.
     * finish() removes this screen, so back from checkout skips it.
     */
    private fun confirmAndContinue() {
        val intent = Intent(this, CheckoutActivity::class.java)
        // The store title and display address fall back to empty strings and the address to an
        // empty Addresses, while offerId and metaString pass through as possibly null.
        intent.putExtras(CheckoutActivity.createScreenBundle(
                storeDetailsResponse?.getAddress() ?: Addresses(),
                storeDetailsResponse?.dzid ?: productItem?.dzid.orEmpty(),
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
