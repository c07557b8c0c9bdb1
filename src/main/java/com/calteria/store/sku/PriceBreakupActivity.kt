/*
 * Shows a price breakdown screen for one item, built entirely from intent extras. onCreate reads a
 * serialized BreakdownAction and a title string, binds the title to the layout, then inflates one
 * row per pricingBreakdown entry into listContainer, picking the row layout by entry type. The
 * back button and the close view both leave the screen through onBackPressed, the same path as the
 * system back.
 */
package com.calteria.store.sku

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import com.calteria.pojo.checkout.BreakdownAction
import com.calteria.user.databinding.ActivityPriceBreakupBinding
import com.calteria.user.databinding.PriceBreakdownItemType1Binding
import com.calteria.user.databinding.PriceBreakdownItemType2Binding

class PriceBreakupActivity : AppCompatActivity() {
    private var breakdownAction: BreakdownAction? = null
    private var itemTitle: String? = null
    private lateinit var mBinding: ActivityPriceBreakupBinding

    companion object {
        private var BREAKDOWN_ACTION_KEY = "breakdownAction"
        private var ITEM_TITLE_KEY = "itemTitle"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPriceBreakupBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        intent.apply {
            // Checking the type before the cast means a missing extra, or one of another type,
            // leaves breakdownAction null, so no rows are added and only the title is shown.
            if (this.hasExtra(BREAKDOWN_ACTION_KEY) && this.getSerializableExtra(BREAKDOWN_ACTION_KEY) is BreakdownAction) {
                breakdownAction = this.getSerializableExtra(BREAKDOWN_ACTION_KEY) as BreakdownAction
            }
            // The title may be null when the extra is absent.
            itemTitle = this.getStringExtra(ITEM_TITLE_KEY)
        }
        mBinding.title = itemTitle
        val inflater: LayoutInflater = LayoutInflater.from(this)
        // Rows are appended in the order of pricingBreakdown, and a null action or null list skips
        // the loop.
        breakdownAction?.pricingBreakdown?.forEach {
            // Only entries whose type is DISTANCE in any letter case, such as "distance", use the
            // type 1 row. Every other type uses the type 2 row.
            if (it.type.equals("DISTANCE", ignoreCase = true)) {
                val type1Binding = PriceBreakdownItemType1Binding.inflate(inflater, mBinding.listContainer)
                type1Binding.pricingInfo = it
                mBinding.listContainer.addView(type1Binding.root)
            } else {
                val type2Binding: PriceBreakdownItemType2Binding = PriceBreakdownItemType2Binding.inflate(inflater, mBinding.listContainer)
                type2Binding.pricingInfo = it
                mBinding.listContainer.addView(type2Binding.root)
            }
        }
        mBinding.backButton.setOnClickListener {
            onBackPressed()
        }
        mBinding.closeView.setOnClickListener {
            onBackPressed()
        }
    }
}
