/*
 * Drives a RecyclerView of product customization sections, where each row is a section header
 * holding one checkable view per variant or add-on. setData must be called first: it sets the
 * selected variant index at each level to 0 and builds two row lists, variant types followed by
 * add-on types. These lists come straight from the data, or, when variants nest more than one
 * level deep, from walking down the currently selected variant at each level. The listener handed
 * to each checkable view updates its type's selection lists and forwards to the outer listener. On
 * variant rows it also calls onVariantSelected, which rebuilds the rows and redraws the whole
 * list.
 */
package addon.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSectionHeaderBinding
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.CustomizationData
import com.calteria.pojo.sku.ProductItem
import com.calteria.views.CheckableLayout
import `in`.calteria.extensions.hasItems
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.task.TaskSession
import logging.AppLogger
import java.util.Locale

class AddOnAdapter(
    context: Context,
    addonSelectionListener: AddOnSelectionListener
) : RecyclerView.Adapter<AddOnAdapter.ViewHolder>(), NestedSelectionListener {

    /**
     * Every selection and deselection made in any row is forwarded here, after the row's own
     * bookkeeping.
     */
    private val listener: AddOnSelectionListener? = addonSelectionListener
    private var customizationData: CustomizationData? = null
    private var allowMultiple = false
    /**
     * Food-type filter used by bind; when null, every add-on is shown.
     */
    private var selectedItems: List<String>? = null
    private var productItem: ProductItem? = null
    private var taskSession: TaskSession? = null
    private var storeId: String? = null
    private var catalogId: String? = null
    /**
     * Rows at the start of the list: one variant type per nesting level, or the data's own variant
     * types when there is no deep nesting.
     */
    private var levelTypes: List<AddOnType> = mutableListOf()
    /**
     * Rows after the variant rows; in nested mode this holds at most the first add-on type of the
     * selected variant at the deepest level.
     */
    private var addOnTypes: List<AddOnType> = mutableListOf()
    /**
     * Shared by all holders: bind resets it to 1, and each visible add-on takes the next number as
     * its position, so hidden add-ons do not use up a number.
     */
    private var counter = 1
    /**
     * Maps a nesting level to the index of the variant chosen there; SparseIntArray returns 0 for
     * a missing key, so levels never set read as the first variant.
     */
    private val selectedIndexes = SparseIntArray()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Choosing a variant resets every deeper level to index 0. For example, {0:1, 1:2, 2:1} with
     * level 0 set to 2 becomes {0:2, 1:0, 2:0}. The rows are then rebuilt along the new path,
     * selection state is reapplied from the indexes, and the whole list is redrawn. Picking the
     * index that is already selected does nothing.
     */
    override fun onVariantSelected(level: Int, index: Int) {
        if (selectedIndexes.get(level) == index) return
        val data = customizationData ?: return
        selectedIndexes.put(level, index)
        
        for (i in 0 until selectedIndexes.size()) {
            val key = selectedIndexes.keyAt(i)
            if (key > level) {
                selectedIndexes.put(key, 0)
            }
        }
        
        buildLevels(data, countLevels(0, data.variantTypes))
        resetSelections()
        notifyDataSetChanged()
    }

    fun getVariantTypes(): List<AddOnType> = levelTypes
    fun getAddOnTypes(): List<AddOnType> = addOnTypes

    /**
     * Positions cover levelTypes first, then addOnTypes. With 2 level types and 3 add-on types,
     * position 3 maps to addOnTypes[1].
     */
    fun getItemAt(position: Int): AddOnType {
        return if (position < levelTypes.size) {
            levelTypes[position]
        } else {
            addOnTypes[position - levelTypes.size]
        }
    }

    fun hasNestedLevels(): Boolean {
        return countLevels(0, customizationData?.variantTypes) > 1
    }

    /**
     * For variant rows, only the variant at the level's selected index stays selected, and every
     * other variant loses its default flag. Add-on rows have their selection emptied and each
     * add-on's checked state restored from defaultSelected.
     */
    fun resetSelections() {
        levelTypes.forEachIndexed { level, type ->
            type.selectedVariants = arrayListOf()
            type.count = 0
            type.variants?.forEachIndexed { index, addOn ->
                addOn.isSelected = if (index == selectedIndexes.get(level)) {
                    true
                } else {
                    addOn.defaultSelected = false
                    false
                }
            }
        }
        
        addOnTypes.forEach { type ->
            type.selectedAddOns = arrayListOf()
            type.count = 0
            type.addOns?.forEach { addOn ->
                addOn.isSelected = addOn.defaultSelected ?: false
            }
        }
    }

    fun setData(
        data: CustomizationData,
        allowMultiple: Boolean,
        selectedItems: List<String>?,
        taskSession: TaskSession?,
        storeId: String?,
        catalogId: String?,
        productItem: ProductItem?
    ) {
        // Every level starts at its first variant before the rows are built.
        val levels = countLevels(0, data.variantTypes)
        for (i in 0 until levels) {
            selectedIndexes.put(i, 0)
        }
        customizationData = data
        this.allowMultiple = allowMultiple
        this.selectedItems = selectedItems
        this.taskSession = taskSession
        this.storeId = storeId
        this.catalogId = catalogId
        this.productItem = productItem

        buildLevels(data, levels)
    }

    // Depth of nesting reached through variants that carry their own customization data
    fun countLevels(currentLevel: Int, types: List<AddOnType>?): Int {
        if (types == null) return currentLevel

        val nestedType = types.find {
            hasItems(it.variants) && it.variants!!.any { variant -> variant.customizationData != null }
        }
        if (nestedType == null) return currentLevel

        val nestedVariant = nestedType.variants?.find { it.customizationData != null }
        return max(currentLevel, countLevels(currentLevel + 1, nestedVariant?.customizationData?.variantTypes))
    }

    fun buildLevels(data: CustomizationData, levels: Int) {
        if (levels > 1) {
            levelTypes = mutableListOf()
            addOnTypes = mutableListOf()

            // Every level is resolved from the first root variant type, following the selected
            // variant down to that depth. With levels = 2 and indexes {0:1, 1:0}, row 0 is the
            // root type and row 1 is the first variant type inside root variant 1.
            for (i in 0 until levels) {
                (levelTypes as ArrayList<AddOnType>).add(resolveLevelType(data.variantTypes!![0], i))
                
                // Only the deepest level contributes an add-on row, taken from the variant
                // selected there.
                if (i == levels - 1) {
                    resolveNestedType(data.variantTypes!![0], i)?.let {
                        (addOnTypes as ArrayList<AddOnType>).add(it)
                    }
                }
            }
            
            // Each resolved type is stamped with its row index as its level.
            levelTypes.forEachIndexed { index, addOnType ->
                addOnType.level = index
            }
        } else {
            // Missing lists become empty, so getItemCount is 0 for those parts.
            levelTypes = data.variantTypes ?: mutableListOf()
            addOnTypes = data.addOnTypes ?: mutableListOf()
        }
    }

    fun resolveNestedType(type: AddOnType, level: Int): AddOnType? {
        val deepest = resolveLevelType(type, level)
        // Takes only the first add-on type of the selected variant at this level, and returns null
        // when that variant has no customization data or no add-on types.
        return deepest.variants!![selectedIndexes.get(level)].customizationData?.addOnTypes?.get(0)
    }

    /**
     * Each step follows the selected variant's customization data into its first variant type. The
     * !! assertions throw if any step along the path lacks variants, customization data or variant
     * types.
     */
    fun resolveLevelType(type: AddOnType, level: Int): AddOnType {
        var current = type
        for (i in 0 until level) {
            current = current.variants!![selectedIndexes.get(i)].customizationData!!.variantTypes!![0]
        }
        return current
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSectionHeaderBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int = levelTypes.size + addOnTypes.size

    /**
     * Returning the position gives every row its own view type, so holders are never shared
     * between positions.
     */
    override fun getItemViewType(position: Int): Int = position

    inner class ViewHolder(
        val binding: ItemSectionHeaderBinding,
        private val nestedListener: NestedSelectionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Non-recyclable holders keep their built child views; bind still clears and rebuilds
            // them each time.
            setIsRecyclable(false)
        }

        fun bind(item: AddOnType) {
            binding.titleText.text = item.title
            counter = 1

            // Only variant rows get the adapter as nested listener, so only a variant pick
            // triggers the level rebuild.
            val nestedSelectionListener = if (!item.variantTypeId.isNullOrBlank()) {
                nestedListener
            } else {
                null
            }

            val selectionListener = createNestedListener(item, null, binding, nestedSelectionListener)

            // Keeps the first child of the content layout and removes everything after it, from
            // the end backwards so indexes stay valid.
            var childCount = binding.contentLayout.childCount
            if (childCount > 1) {
                for (i in childCount - 1 downTo 1) {
                    binding.contentLayout.removeViewAt(i)
                }
            }

            childCount = binding.contentLayout.childCount
            for (i in 1 until childCount) {
                binding.contentLayout.removeViewAt(i)
            }

            // A row with an add-on type id lists its add-ons, otherwise its variants; the chosen
            // list must be non-null.
            val addOns = if (!item.addOnTypeId.isNullOrBlank()) item.addOns!! else item.variants!!
            
            for (addOn in addOns) {
                var layout: View? = null
                val selectedTags = selectedItems
                
                // Add-ons whose food type is not in the filter get an empty placeholder view
                val shouldHide = selectedTags != null && !selectedTags.map { it.uppercase(Locale.getDefault()) }.contains(
                    addOn.foodType.let { if (it.isNullOrEmpty()) "NONE" else it.uppercase(Locale.getDefault()) }
                )
                
                if (shouldHide) {
                    layout = View(inflater.context)
                } else {
                    layout = createAddOnLayout(addOn, item, selectionListener, counter++)
                    
                    // The default applies once: clearing it stops a later bind from forcing the
                    // add-on back on after the user unchecks it.
                    if (addOn.defaultSelected == true) {
                        addOn.isSelected = true
                        addOn.defaultSelected = false
                    }
                    
                    if (addOn.isSelected && !(layout as CheckableLayout).isChecked) {
                        // The toggle runs on the main thread after bind returns, so it happens
                        // once the view has been added to the content layout.
                        Handler(Looper.getMainLooper()).postDelayed({ toggleView(layout) }, 10L)
                    }
                }
                
                binding.contentLayout.addView(layout)
            }
        }

        private fun toggleView(view: View?) {
            (view as CheckableLayout).toggle()
        }

        fun createNestedListener(
            type: AddOnType,
            checkable: CheckableLayout?,
            binding: ItemSectionHeaderBinding,
            nestedListener: NestedSelectionListener?
        ): AddOnSelectionListener {
            // Holds the checked view of a single-select row across callbacks; it starts as the
            // passed view, which is null from bind, so the first pick unchecks nothing.
            var selectedView: CheckableLayout? = checkable
            return object : AddOnSelectionListener {

                override fun onAddonSelected(addon: AddOn) {
                    val isSingleSelect = type.isSingleSelect
                    // Single-select rows uncheck the previous view and find the new one by the tag
                    // set in createAddOnLayout.
                    if (isSingleSelect) {
                        selectedView?.isChecked = false
                        selectedView = binding.contentLayout.findViewWithTag(addon)
                    }
                    
                    addon.isSelected = true
                    
                    // An add-on id routes the pick to selectedAddOns, otherwise to
                    // selectedVariants. Removing before adding moves a repeated pick to the end
                    // instead of listing it twice, and count then matches the list size.
                    if (!addon.addOnId.isNullOrEmpty()) {
                        val selection = type.selectedAddOns.toMutableList()
                        selection.remove(addon)
                        selection.add(addon)
                        type.selectedAddOns = selection
                        type.count = type.selectedAddOns.size
                    } else {
                        val selection = type.selectedVariants.toMutableList()
                        selection.remove(addon)
                        selection.add(addon)
                        type.selectedVariants = selection
                        type.count = type.selectedVariants.size
                    }
                    
                    // The outer listener is notified before the nested callback, which may rebuild
                    // and redraw every row.
                    listener?.onAddonSelected(addon)
                    invalidateChildren(binding.contentLayout)
                    nestedListener?.onVariantSelected(addon.level, addon.index)
                    
                    AppLogger.i(
                        "ALEX  onAddonAdded ${addon.title} for ${type.title} variants ${type.selectedVariants} addons ${type.selectedAddOns}"
                    )
                }

                override fun onAddonDeselected(addon: AddOn) {
                    addon.isSelected = false
                    
                    // Removes only the first entry whose id matches.
                    if (!addon.addOnId.isNullOrEmpty()) {
                        val newSelection = type.selectedAddOns.toMutableList()
                        newSelection.firstOrNull { it.addOnId == addon.addOnId }?.let {
                            newSelection.remove(it)
                        }
                        type.selectedAddOns = newSelection
                    } else {
                        val newSelection = type.selectedVariants.toMutableList()
                        newSelection.firstOrNull { it.variantId == addon.variantId }?.let {
                            newSelection.remove(it)
                        }
                        type.selectedVariants = newSelection
                    }
                    
                    // The count is lowered by one whether or not a matching entry was found.
                    type.count -= 1
                    listener?.onAddonDeselected(addon)
                    invalidateChildren(binding.contentLayout)
                    
                    AppLogger.i(
                        "ALEX  onAddonRemoved ${addon.title} for ${type.title} selected ${type.selectedVariants}"
                    )
                }

                override fun onAction(action: HomeScreenAction) {
                    listener?.onAction(action)
                }

                /**
                 * Removes every entry with the same variant id, in place, and only when the list
                 * is an ArrayList; other list types are left unchanged.
                 */
                override fun removeVariant(addon: AddOn) {
                    (type.selectedVariants as? ArrayList)?.let { list ->
                        val it = list.iterator()
                        while (it.hasNext()) {
                            if (it.next().variantId == addon.variantId) {
                                it.remove()
                            }
                        }
                    }
                }
            }
        }

        fun createAddOnLayout(
            addOn: AddOn,
            type: AddOnType,
            listener: AddOnSelectionListener,
            position: Int
        ): CheckableLayout {
            return CheckableLayout(inflater.context!!).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                setAddonSelectionListener(listener)
                // onAddonSelected relies on this tag to find the view with findViewWithTag.
                tag = addOn
                // The position passed here is the running counter value from bind.
                update(addOn, type, taskSession, storeId, catalogId, productItem, position)
            }
        }

        /**
         * Redraws only checkable children; the placeholder views added for hidden add-ons are
         * skipped.
         */
        fun invalidateChildren(group: ViewGroup) {
            for (i in 0..group.childCount) {
                val child = group.getChildAt(i)
                if (child is CheckableLayout) {
                    child.invalidate()
                }
            }
        }
    }

    /**
     * When both values are equal, either one is the result.
     */
    fun max(a: Int, b: Int): Int {
        return if (a > b) a else b
    }
}
