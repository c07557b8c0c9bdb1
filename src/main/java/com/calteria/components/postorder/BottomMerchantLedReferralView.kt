/*
 * Custom bottom view that inflates its data-binding layout into itself when constructed and shows
 * the title and subtitle of a MerchantLedReferralItem passed to setData.
 */
package com.calteria.components.postorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.calteria.pojo.BaseItem
import com.calteria.user.databinding.BottomMerchantLedReferralViewBinding

class BottomMerchantLedReferralView: RelativeLayout {

  /**
   * Assigned by init, which every constructor calls, so it is ready before setData can run.
   */
  private lateinit var mBinding: BottomMerchantLedReferralViewBinding

  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(context)
  }

  private fun init(context: Context) {
    // Passing this with attachToParent true makes the inflated layout a child of this view.
    mBinding = BottomMerchantLedReferralViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
  }

  fun setData(data:MerchantLedReferralItem){
    mBinding.item = data
  }

  data class MerchantLedReferralItem(val title: String?, val subTitle:String?): BaseItem()
}
