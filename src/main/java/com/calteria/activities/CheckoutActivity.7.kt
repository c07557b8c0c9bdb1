package com.calteria.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.text.TextUtils
import android.view.View
import com.calteria.adapters.checkout.CartItemsData
import com.calteria.adapters.checkout.CheckoutItemAdapter
import com.calteria.adapters.checkout.NonSkuItemsData
import com.calteria.adapters.checkout.PricingData
import com.calteria.adapters.checkout.PromoCodeData
import com.calteria.adapters.checkout.SpecialInstructionsData
import com.calteria.constants.CheckoutItemType
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.database.room.repository.NonSkuCartRepository
import com.calteria.dataclasses.UploadImageData
import com.calteria.pojo.Addresses
import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.calteria.pojo.checkout.CheckoutItem
import com.calteria.pojo.checkout.FinalConfirmationResponse
import com.calteria.user.databinding.CheckoutBinding
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.views.OnErrorListener
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.upfrontPricing.UpfrontPricingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class CheckoutActivity : TaskActivity(),
    CheckoutCallbacks, AnalyticsInterface {
    private lateinit var binding: CheckoutBinding
    private lateinit var adapter: CheckoutItemAdapter

    var screenData: ScreenData? = null

    private var cartItems = ArrayList<CartItem>()


    private var pageId = ""

    private var nonSkuCartItems: ArrayList<NonSkuCartItem>? = null

    private var finalConfirmationResponse: FinalConfirmationResponse? = null

    private var imageFile: File? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    lateinit var referenceId: String
    private var isLoaded = false
    private var nonSkuCartItem: NonSkuCartItem? = null
    private var taskListItems: ArrayList<TaskListItem>? = null
    private var isPaymentInProgress = false
    private var hideCouponDetails = false
    private val upfrontPricingUtil = UpfrontPricingUtil()
    private var addressChanged: Boolean? = false

    private fun buildCheckoutItems(response: FinalConfirmationResponse?): ArrayList<CheckoutItem> {
        val items = ArrayList<CheckoutItem>()

        // Sections are appended in display order: sampling, disclaimer, cart, non-SKU,
        // prescription, instructions, promo code, pricing.
        if(this.screenData?.isSampling == true) {
            items.addItemIfNotNull(CheckoutItem(CheckoutItemType.ITEM_SAMPLING_IMAGE, this.screenData?.imageUrl
                    ?: ""))
            // Only the first sampling item is shown, and only when the sampling item list is
            // present.
            response?.sampling?.itemList?.get(0)?.let {
                items.addItemIfNotNull(CheckoutItem(CheckoutItemType.ITEM_SAMPLING_ITEMS, it))
            }

        }

        if (response?.freeTextDisclaimer != null && response.freeTextDisclaimer.shouldShowWidget) {
            items.add(CheckoutItem(CheckoutItemType.ITEM_NON_SKU_DISCLAIMER, response.freeTextDisclaimer))
        }



        // The cart section is added only when cartItems is non-empty. The last flag is true only
        // when isSkuStore is explicitly false; with no screenData it defaults to false.
        items.addItemIfNotNull(if(cartItems.isEmpty()) null else
            CheckoutItem(CheckoutItemType.ITEM_CART_ITEMS, CartItemsData(cartItems, CartItemChangeListener(this),
                    errorView as OnErrorListener,
                    !(this.screenData?.isSkuStore ?: true))))

        if(nonSkuCartItems.isNullOrEmpty().not()) {
            items.add(CheckoutItem(CheckoutItemType.ITEM_NON_SKU_ITEMS,
                    NonSkuItemsData(nonSkuCartItems!!, this)))
        } else {
            g.a.a.b("Not showing non sku section.")
        }

        // The prescription section carries no payload; its content comes from
        // adapter.prescriptionImages.
        if(adapter.prescriptionImages.size > 0)
            items.addItemIfNotNull(CheckoutItem(CheckoutItemType.ITEM_PRESCRIPTION, Any()))

        if(this.screenData?.isSampling == false){
            items.addItemIfNotNull(
                    CheckoutItem(CheckoutItemType.ITEM_SPECIAL_INSTRUCTIONS,
                            SpecialInstructionsData(if ("".isBlank()) pageId else "", InstructionsCallback(this),
                                    TrackScreenAction(this))))
        }

        // Coupon details go to the adapter only while hideCouponDetails is false; otherwise they
        // are cleared so an earlier value is not shown again.
        if(response?.isCouponCodeApplicable!!) {
            val instructions = getInstructions()?:""
            items.addItemIfNotNull(
                    CheckoutItem(
                            CheckoutItemType.ITEM_PROMOTIONAL_CODE,
                            PromoCodeData(instructions, PromoCodeCallback(this))
                    )
            )
            if(!hideCouponDetails)
                adapter.couponCodeDialogBoxDetails = response.couponCodeDialogBoxDetails
            else
                adapter.couponCodeDialogBoxDetails = null
        }

        items.addItemIfNotNull(response?.let {
            CheckoutItem(CheckoutItemType.ITEM_PRICING_DATA, PricingData(response, BreakupCallback(this)))
        })

        return items
    }

    private fun ArrayList<CheckoutItem>.addItemIfNotNull(item: CheckoutItem?) {
        if(item!=null)
            this.add(item)
    }

    override fun incrementItem(item: NonSkuCartItem) {
        val database = CalteriaRoomDatabase.getDatabase(application)
        val disposable = NonSkuCartRepository(database)
                .increment(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // This runs on the main thread after the database increment completes. The
                    // matched entry is removed and its incremented copy appended, so it moves to
                    // the end of the list. If there is no match, the passed item is appended
                    // as-is.
                    var toRemove: Int? = null
                    var toAdd: NonSkuCartItem? = null
                    (nonSkuCartItems ?: arrayListOf<NonSkuCartItem>().also { cartItems ->
                        nonSkuCartItems = cartItems
                    }).forEachIndexed { index, i ->
                        if (i.id == item.id) {
                            toRemove = index
                            toAdd = i.increment()
                        }
                    }
                    if(toRemove!=null && toAdd !=null) {
                        nonSkuCartItems!!.removeAt(toRemove!!)
                        nonSkuCartItems!!.add(toAdd!!)
                    } else {
                        nonSkuCartItems!!.add(item)
                        g.a.a.d("unexpected addition of item")
                    }
                    // Pricing is refetched after every local change so the totals follow the cart.
                    fetchFinalConfirmation()
                }
        addDisposable(disposable)

        // Analytics fires as soon as the call is made, without waiting for the database write, and
        // requires screenData to be non-null.
        val type = if(item.freeText) "non-sku" else "sku"
        val screenData = screenData!!
        Analytics.trackNonSkuItemAdded(item.product, screenData.dzid, type, item.id, null,
                null, screenData.taskSession.tag,
                screenData.taskSession.subTag, screenData.taskSession.flowId,
                this.getSource(), null)
    }

    override fun decrementItem(item: NonSkuCartItem) {
        val database = CalteriaRoomDatabase.getDatabase(application)
        val disposable = NonSkuCartRepository(database)
                .decrement(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The quantity checked here is the one before the decrement, so 1 means this
                    // step removes the item.
                    if(item.quantity == 1) {
                        trackItemSelected(item)
                    }
                    if(nonSkuCartItems!=null) {
                        var toRemove: Int? = null
                        var toAdd: NonSkuCartItem? = null
                        nonSkuCartItems!!.forEachIndexed { index, i ->
                            if (i.id == item.id) {
                                toRemove = index
                                toAdd = i.decrement()
                            }
                        }
                        if (toRemove != null) {
                            nonSkuCartItems!!.removeAt(toRemove!!)
                            // A null result from decrement() drops the entry instead of re-adding
                            // it.
                            if (toAdd != null) {
                                nonSkuCartItems!!.add(toAdd!!)
                            }
                        } else {
                            g.a.a.d("unexpected deletion of item")
                        }
                    } else {
                        nonSkuCartItems = arrayListOf()
                        nonSkuCartItems!!.remove(item)
                    }
                    g.a.a.b("Removed item")
                    fetchFinalConfirmation()
                }
        // These run synchronously, before the database decrement has finished.
        nonSkuCartItem = item
        updateNonSkuItems()
        addDisposable(disposable)


        val type = if(item.freeText) "non-sku" else "sku"
        val screenData = screenData!!
        Analytics.trackNonSkuItemRemoved(item.product, screenData.dzid, type, item.id,
                null, null, screenData.taskSession.tag,
                screenData.taskSession.subTag, screenData.taskSession.flowId,
                this.getSource(), null)
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val taskSession = screenData?.taskSession
        taskSession?.let {
            Analytics.trackPermissionResult(null, it.tag, it.subTag, it.flowId,
                    screenData?.source, null)
        }
        // Request code 12 matches the storage permission request in openImagePicker. Only the
        // first grant result is checked, and the denial is persisted either way.
        if (requestCode == 12) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CalteriaPreferences.getInstance().setStoragePermissionDenied(false)
                openImagePicker()
                screenData?.taskSession?.run {
                    Analytics.trackStoragePermissionGranted(null, this.tag, this.subTag, this.flowId,
                            screenData?.source, null)
                }
            } else {
                CalteriaPreferences.getInstance().setStoragePermissionDenied(true)
            }
        }
    }

    private fun openImagePicker() {
        // Below API 23 the permission is granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 12)
                return
            }
        }
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "vnd.android.cursor.dir/image"))
        // The pick result comes back as 1002, which opens ImageViewerActivity as 1003 for
        // confirmation.
        startActivityForResult(Intent.createChooser(intent, "Select File"), 1002)
    }

    private fun attachImage(file:File) {
        val imageItem = UploadImageData()
        // The picked file is copied into a new file from CalteriaUtils.createImageFile, so the
        // adapter holds its own copy.
        val customFile = CalteriaUtils.createImageFile()
        CalteriaUtils.copyFile(file, customFile)
        imageItem.imageFile = customFile
        adapter.prescriptionImages.add(imageItem)
            // Once the fifth image is added, the last slot is refreshed instead of inserted
            if (5 == adapter.prescriptionImages.size) {
                adapter.prescriptionAdapter.notifyItemChanged(adapter.prescriptionImages.size - 1)
            } else {
                adapter.prescriptionAdapter.notifyItemInserted(adapter.prescriptionImages.size - 1)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result 999 from any request is passed to the caller and closes this screen before any
        // other handling.
        if (resultCode == 999) {
            setResult(resultCode)
            finish()
            return
        }

        // Request 1 relies on imageFile having been set before the launch.
        if (requestCode == 1 && resultCode == RESULT_OK) {
                attachImage(imageFile!!)
                fetchFinalConfirmation()
        }

        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                // With a pending imageFile but no result data, nothing is attached. Otherwise the
                // image is attached only when "is_image_selected" is true.
                if (imageFile != null && data == null) {
                    return
                }
                if (data!!.getBooleanExtra("is_image_selected", false)) {
                    attachImage(imageFile!!)
                    fetchFinalConfirmation()
                }
            } else if (resultCode == 405) {
                // Result 405 from the viewer reopens the image source sheet.
                showImageSelectionSheet()
            }
        }

        if (requestCode == 1002 && resultCode == RESULT_OK && data?.data != null) {
            data.data ?: return
            try {
                val fileUri: String? = CalteriaUtils.getPath(this, data.data)
                // An unresolvable path ends handling silently, and exceptions during resolution
                // are printed and swallowed.
                if (TextUtils.isEmpty(fileUri)) {
                    return
                }
                imageFile = null
                imageFile = File(fileUri)
                imageFile?.run {
                    val intent = Intent(this@CheckoutActivity, ImageViewerActivity::class.java)
                    intent.putExtra("viewer_mode", false)
                    intent.putExtra("image_url", imageFile!!.path)
                    startActivityForResult(intent, 1003)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        // Request 0 expects a Serializable Addresses under "address". The session address is
        // updated, the same-location notice is hidden, and the screen is refreshed.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val addresses = data.getSerializableExtra("address") as Addresses
                screenData?.taskSession?.setAddress(addresses)
                addressChanged = true

                if (binding.deliveryChangeLayout.addressesSameLocationLayout.visibility == View.VISIBLE) binding.deliveryChangeLayout.addressesSameLocationLayout.visibility = View.GONE
                updateAddressViews()
                refresh()
            }
        } else if (requestCode == 612) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        } else if(AlcoholStockoutActivity.getRequestCode() == requestCode){
            if(resultCode == Activity.RESULT_OK){
                // The caller receives RESULT_CANCELED even though the stockout screen returned OK.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        } else if(requestCode == 9898) {
            // The result is tracked whatever resultCode is, and the call requires a non-null
            // taskId.
            upfrontPricingUtil.onActivityResult(requestCode,resultCode,data,this,screenData?.taskSession?.taskId!!)
            trackCheckoutEvent()
        } else if(requestCode == 12 && resultCode == Activity.RESULT_OK){
            isLoaded = false
            updatePrescriptionUi()
            if(isPaymentInProgress) {
                fetchUpfrontPricing()
            }
        }
    }

    private fun trackCheckoutEvent() {
        Analytics.trackUpfrontPricingResult(screenData?.taskSession?.taskId,screenData?.taskSession?.tag
                , screenData?.taskSession?.subTag,screenData?.taskSession?.flowId,getPageId())
    }


}
