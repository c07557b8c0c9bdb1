/*
 * Shows subcategory tiles in a RecyclerView, each with an image and a name, and keeps exactly one
 * tile marked as selected through lastSelectedItem. updateData replaces the backing list and
 * rebinds every tile. On bind, each holder picks the selected or deselected background, text spans
 * and animation from the shared SubcategoryInfo. A click marks isItemSelected and asks for the old
 * and new positions to be rebound. The SubCategoryClickAction is sent to widgetCallback whenever
 * the selected tile is bound, not from the click listener itself.
 */
package `in`.calteria.store.storeCategoryV3.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calteria.obvetec.R
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.applyBackground
import com.calteria.utils.dpToPx

import app.images.ImageLoadRequest

import `in`.core.ui.CalteriaSpan
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setRoundedOutlineBounds
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.store.viewModel.storecategoryrevamp.data.SubCategories
import `in`.calteria.store.viewModel.storecategoryrevamp.data.SubcategoryInfo

import app.feedback.action.SubCategoryClickAction

import com.calteria.user.databinding.SubcategoryTileBinding

import widget.WidgetCallback

class StoreCategoryV3RVAdapter(
    private val widgetCallback: WidgetCallback
) : RecyclerView.Adapter<StoreCategoryV3RVAdapter.SubCategoryV3TilesViewHolder>() {

    /**
     * Holds the full payload. list is a copy of its subCategories and drives the count, ids and
     * names, though several lookups read subCategories straight from here.
     */
    private var subcategoryInfo: SubcategoryInfo? = null
    /**
     * -1 means no tile chosen yet. The first bind seeds it from the preselected index, and each
     * click overwrites it.
     */
    private var lastSelectedItem = -1
    private val list = ArrayList<SubCategories>()
    /**
     * The position startAnimation last ran for. It is used to skip re-animating the same tile when
     * it is simply rebound.
     */
    private var currentSelectedPosition = -1
    /**
     * Set by a click and cleared once an animation starts, so a tapped tile animates even if its
     * position equals currentSelectedPosition.
     */
    private var isItemSelected = false

    /**
     * Target sizes are the declared layoutParams values, not measured ones. With a null imageUrl
     * no request is made and the view keeps whatever it last showed.
     */
    private fun setBackgroundImage(view: ImageView, imageUrl: String?, greyOut: Boolean) {
        val width = view.layoutParams.width
        val height = view.layoutParams.height
        imageUrl?.let {
            ImageLoadRequest.ImageRequestBuilder(view, imageUrl)
                .setPlaceholder(R.drawable.ic_thunder)
                .setCustomHeightWidth(height, width)
                .setBaseHeightWidth(height, width)
                .setGreyOut(greyOut)
                .setFallbackResId(R.drawable.ic_thunder)
                .loadWithState()
        }
    }

    /**
     * Runs once per created holder, so every tile's gradient view is clipped to 4dp rounded
     * corners before any background is applied.
     */
    private fun setBackgroundRadius(
        binding: SubcategoryTileBinding
    ) {
        binding.backgroundGradientView.apply {
            setRoundedOutlineBounds(
                binding.backgroundGradientView.context.dpToPx(RADIUS_VALUE).toFloat()
            )
            clipToOutline = true
        }
    }

    override fun onBindViewHolder(holder: SubCategoryV3TilesViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A null argument or null subCategories leaves an empty list. lastSelectedItem is not reset,
     * so a new preselected index only takes effect if no tile has been chosen yet.
     */
    fun updateData(it: SubcategoryInfo?) {
        subcategoryInfo = it
        list.clear()
        subcategoryInfo?.subCategories?.let { tiles ->
            list.addAll(tiles)
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryV3TilesViewHolder {
        val binding = SubcategoryTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        setBackgroundRadius(binding)
        return SubCategoryV3TilesViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Derived from the name, so two tiles with the same name get equal ids.
     */
    override fun getItemId(position: Int): Long {
        return list[position].name.hashCode().toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused for the position it was
     * created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getSubCategoryName(position: Int): String? {
        return list.getOrNull(position)?.name
    }

    inner class SubCategoryV3TilesViewHolder(
        val binding: SubcategoryTileBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var animatorSet: AnimatorSet? = null

        /**
         * The gradient step runs first because it may seed lastSelectedItem, which the name
         * styling then reads. Example: tile 2 is selected and tile 5 is tapped. Positions 5 and 2
         * are notified and lastSelectedItem becomes 5 before the deferred rebind runs. Tile 5 then
         * animates and fires the callback, and tile 2 loses its animation.
         */
        fun bind(position: Int): SubcategoryTileBinding {
            return binding.apply {
                this@SubCategoryV3TilesViewHolder.applyGradientAndBackground(position)
                loadImageAndName(this, position)
                root.setOnClickListener {
                    this@StoreCategoryV3RVAdapter.isItemSelected = true
                    notifyItemChanged(bindingAdapterPosition)
                    notifyItemChanged(lastSelectedItem)
                    lastSelectedItem = bindingAdapterPosition
                }
            }
        }

        private fun updateSelectionGradient(condition: Boolean, position: Int) {
            if (condition) {
                selectTilesImage(position)
            } else {
                deselectTilesImage()
            }
        }

        private fun applyGradientAndBackground(position: Int) {
            // The preselected index applies only until a tile has been chosen
            subcategoryInfo?.selectedSubCategoryInfo?.index?.let {
                // Example: with a preselected index of 3, the first bound tile sets
                // lastSelectedItem to 3, and later binds leave it alone.
                if (lastSelectedItem == -1) {
                    lastSelectedItem = it
                }
            }
            val isSelected = position == lastSelectedItem
            updateSelectionGradient(isSelected, position)
        }

        /**
         * The image URL is looked up by bindingAdapterPosition, but the grey-out and disabled
         * flags use the bound position.
         */
        private fun loadImageAndName(binding: SubcategoryTileBinding, position: Int) {
            setBackgroundImage(
                binding.idSubcategoryTilesImage,
                subcategoryInfo?.subCategories?.getOrNull(bindingAdapterPosition)?.imageUrl,
                subcategoryInfo?.subCategories?.getOrNull(position)?.disable ?: false
            )

            val isDisabled = subcategoryInfo?.subCategories?.getOrNull(position)?.disable == true
            // A disabled tile ignores taps and shows its plain name in the colour from a string
            // resource, with no span styling.
            if (isDisabled) {
                binding.root.isClickable = false
                binding.root.isEnabled = false
                binding.idSubcategoryTilesText.text = subcategoryInfo?.subCategories?.get(bindingAdapterPosition)?.name
                binding.idSubcategoryTilesText.setTextColor(parseColorSafe(CalteriaUtils.getStringRes(R.string.subcategory_disabled_color)))
            } else {
                binding.root.isClickable = true
                binding.root.isEnabled = true
                if (lastSelectedItem == position) {
                    updateWithSpanStartAndEnd(
                        subcategoryInfo?.selectedSubCategoryInfo?.textSpanProperties,
                        binding.idSubcategoryTilesText
                    )
                } else {
                    updateWithSpanStartAndEnd(
                        subcategoryInfo?.deselectedSubCategoryInfo?.textSpanProperties,
                        binding.idSubcategoryTilesText
                    )
                }
            }

        }

        /**
         * Every span is stretched over the whole name. For a name of "Milk", each span becomes
         * start 0 and end 4. A null name gives a null end.
         */
        private fun updateWithSpanStartAndEnd(
            spanProperties: List<CalteriaSpan>?, textView: TextView
        ) {
            val text = subcategoryInfo?.subCategories?.getOrNull(bindingAdapterPosition)?.name
            val spans = spanProperties?.map {
                it.copy(startSpan = 0, endSpan = text?.length)
            }
            textView.text = spannedText(text, spans, textView.context)
        }

        /**
         * The animation runs only when a growth percentage is present. The callback and the
         * background are applied either way.
         */
        private fun selectTilesImage(position: Int) {
            subcategoryInfo?.selectedSubCategoryInfo?.imageGrowthPercentage?.let {
                startAnimation(it.toDouble(), position)
            }
            sendCallBackToView(list, widgetCallback, position)
            subcategoryInfo?.selectedSubCategoryInfo?.background?.let {
                updateGradients(it)
            }
        }

        private fun deselectTilesImage() {
            clearAnimation()
            subcategoryInfo?.deselectedSubCategoryInfo?.background?.let {
                updateGradients(it)
            }
        }

        /**
         * The duration is zeroed first so that reverse on API 26+ returns the image to its start
         * state at once. On older versions the set is only cancelled. Clearing the reference makes
         * later calls no-ops.
         */
        private fun clearAnimation() {
            animatorSet?.duration = 0
            if (isNotNull(animatorSet)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    animatorSet?.reverse()
                } else {
                    animatorSet?.cancel()
                }
                animatorSet = null
            }
        }

        /**
         * The name and id come from bindingAdapterPosition, while the action carries the position
         * passed in.
         */
        private fun sendCallBackToView(
            list: List<SubCategories>?, widgetCallback: WidgetCallback,
            position: Int
        ) {
            val categoryName = list?.getOrNull(bindingAdapterPosition)?.name
            val categoryId = list?.getOrNull(bindingAdapterPosition)?.id
            widgetCallback.onClick(SubCategoryClickAction(categoryName, position, categoryId))
        }

        /**
         * Example: a growth percentage of 20 gives a size of 1 + 20/100 = 1.2. The image then
         * scales from 1 to 1.2 on both axes and rises from 0 to -6dp over 300 ms.
         */
        private fun startAnimation(growthPercentage: Double, position: Int) {
            if (currentSelectedPosition != position || isItemSelected) {
                val image = binding.idSubcategoryTilesImage
                animatorSet = AnimatorSet()
                val size: Float =
                    (ONE + growthPercentage / HUNDRED_FLOAT).toFloat()
                val alphaAnimator =
                    ObjectAnimator.ofFloat(image, View.SCALE_X, SCALE_VALUE, size)
                val scaleAnimator =
                    ObjectAnimator.ofFloat(image, View.SCALE_Y, SCALE_VALUE, size)
                val pushupTileTitle = ObjectAnimator.ofFloat(
                    image,
                    View.TRANSLATION_Y,
                    ZERO_FLOAT,
                    image.context.dpToPx(NEGATIVE_SIX).toFloat()
                )

                animatorSet?.playTogether(alphaAnimator, scaleAnimator, pushupTileTitle)
                animatorSet?.duration = DURATION.toLong()
                animatorSet?.start()
                isItemSelected = false
            }
            // Recorded even when no animation ran, so a later plain rebind of this position is
            // skipped.
            currentSelectedPosition = position
        }

        private fun updateGradients(struct: BackgroundStruct) {
            binding.backgroundGradientView.applyBackground(struct)
        }
    }

    /**
     * The dp-based values here are converted to pixels with dpToPx where they are used.
     */
    companion object {
        private const val NEGATIVE_SIX = -1 * 6
        private const val NEGATIVE_ONE = -1
        private const val HUNDRED_FLOAT = 100f
        private const val DURATION = 300
        private const val SCALE_VALUE = 1F
        private const val ZERO_FLOAT = 0F
        private const val ONE = 1
        private const val RADIUS_VALUE = 4
    }
}
