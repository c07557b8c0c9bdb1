/*
 * Shows prescription images in a horizontal list with an add-more tile while the row count is
 * under the limit, and keeps the list in step with image events from the WidgetCallback.
 * updateData clears the old subscription and cached list, subscribes to the model's events, stores
 * the limit and title, and then fills the adapter from the model. Later ImageListEvent emissions
 * go to updateAdapter, which first adds or removes the tile and then appends new images or deletes
 * missing ones by their mid. maxAllowed is read by canAddMore in both the initial fill and every
 * event update.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PrescriptionImagesBinding
import io.reactivex.disposables.CompositeDisposable
import checkout.adapter.factory.PrescriptionImageFactory
import `in`.core.checkout.model.AddMorePrescriptionImage
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.model.PrescriptionUploadImageData
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.http.BaseCalteriaWidget
import io.reactivex.rxkotlin.addTo
import widget.ImageListEvent
import widget.WidgetCallback

class PrescriptionImageLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val compositeDisposable = CompositeDisposable()
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Defaults to 4 until updateData copies the model's limit.
     */
    private var maxAllowed = 4

    /**
     * Last image list taken from an event, compared by hashCode to skip repeated events; reset to
     * null on every updateData so the first event always applies.
     */
    private var uploadImageDataList: List<ImageUploadData>? = null


    // A new "add more" item on every access
    private val addMoreImageData: BaseCalteriaWidget
        get() = AddMorePrescriptionImage()

    private var _binding: PrescriptionImagesBinding? = null

    val binding: PrescriptionImagesBinding
        get() = _binding!!

    fun updateData(
        model: PrescriptionUploadImageData, widgetCallback: WidgetCallback
    ) {
        // Drops the previous model's subscription so only the latest callback drives this list.
        compositeDisposable.clear()
        uploadImageDataList = null
        adapter.widgetCallback = widgetCallback
        widgetCallback.observable(model).subscribe {
            // Only refresh when the image list has changed
            if (it is ImageListEvent && uploadImageDataList.hashCode() != it.images
                    .hashCode()
            ) {
                uploadImageDataList = it.images
                updateAdapter(it.images)
            }
        }.addTo(compositeDisposable)
        // The limit is stored before setupRecyclerView, so the first add-more check uses the
        // model's value.
        maxAllowed = model.maxAllowed
        binding.countText.showWhenDataIsAvailable(model.title)

        setupRecyclerView(model.uploadImageDataList)
    }

    private fun setupRecyclerView(uploadImageDataList: List<ImageUploadData>?) {
        binding.imageList.layoutManager = layoutManager
        binding.imageList.adapter = adapter
        // Copied into a list of the widget supertype so the add-more tile can sit beside the
        // images.
        val imageDataList = uploadImageDataList?.toMutableList<BaseCalteriaWidget>()
        if (imageDataList != null) {
            // Counts the incoming list, not the rows already in the adapter.
            if (canAddMore(imageDataList.size)) {
                imageDataList.add(addMoreImageData)
            }
        }
        // A null list returns without calling setData, leaving the adapter's current rows in
        // place.
        adapter.setData(imageDataList ?: return)

    }

    private val adapter = BaseCheckoutAdapter(
        factory = PrescriptionImageFactory()
    )


    fun updateAdapter(uploadImageDataList: List<ImageUploadData>?) {
        // The tile check counts every row, the tile included: with maxAllowed 4 and 3 images plus
        // the tile, canAddMore(4) is false and the last row is removed; with 2 images and no tile,
        // canAddMore(2) is true and a tile is appended.
        if (uploadImageDataList.isNullOrEmpty().not() && canAddMore(adapter.dataSet.size).not()) {
            adapter.removeAtEnd()

        } else if (canAddMore(adapter.dataSet.size) && adapter.hasItem(
                "ADD_MORE_PRESCRIPTION_IMAGE", adapter.dataSet
            ).not()
        ) {
            adapter.appendAtEnd(addMoreImageData)
        }

        val rows = adapter.dataSet
        // Only image rows are counted, not the add-more item.
        if (uploadImageDataList != null && uploadImageDataList.size > rows.count { it is ImageUploadData }) {
            // Append images whose id is not shown yet
            val dataListSet = rows.filterIsInstance<ImageUploadData>().mapTo(LinkedHashSet()) {
                it.mid
            }

            uploadImageDataList.forEach {
                if (dataListSet.contains(it.mid).not()) {
                    adapter.appendAtEnd(it)
                }
            }
        } else if (uploadImageDataList != null && uploadImageDataList.size < rows.size) {
            // Remove shown images whose id is missing from the new list
            val dataListSet = uploadImageDataList.mapTo(LinkedHashSet()) {
                it.mid
            }

            // Walks backward so each removal does not shift the positions still to be visited.
            for (index in rows.indices.reversed()) {
                val calteriaWidget = rows[index]
                if (calteriaWidget is ImageUploadData && dataListSet.contains(calteriaWidget.mid).not()) {
                    adapter.removeItemAtIndex(index)
                }

            }
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = PrescriptionImagesBinding.bind(this)

    }

    /**
     * Same as size < maxAllowed: with a limit of 4, sizes 0 to 3 allow the tile and 4 does not.
     */
    fun canAddMore(size: Int): Boolean {
        return size <= maxAllowed - 1
    }
}
