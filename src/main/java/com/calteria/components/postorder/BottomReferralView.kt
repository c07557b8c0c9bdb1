/*
 * Clickable bottom referral view that inflates its data-binding layout into itself, shows a
 * CalteriaCashReferralItem and tells a listener when it enters or leaves a window. setData
 * supplies the item, the click handler for the referral root and that listener, and it must run
 * before the view is attached, because the attach and detach callbacks read the listener.
 */
package com.calteria.components.postorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.pojo.BaseItem
import com.calteria.user.databinding.BottomReferralViewBinding

class BottomReferralView: ConstraintLayout {

  private lateinit var mBinding: BottomReferralViewBinding
  /**
   * Reading this lateinit property before setData assigns it throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var onReferralViewShown: OnReferralViewShown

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
    mBinding = BottomReferralViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
  }

  fun setData(data: CalteriaCashReferralItem, clickListener: View.OnClickListener, onReferralViewShown: OnReferralViewShown){
    mBinding.item = data
    mBinding.referralRoot.setOnClickListener(clickListener)
    this.onReferralViewShown = onReferralViewShown
  }

  data class CalteriaCashReferralItem(val title: String?, val subTitle:String?): BaseItem()

  interface OnReferralViewShown {
    fun onReferralViewShown(showing: Boolean)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Each attach reports true and each detach reports false, so the listener can track whether
    // the view is currently in a window.
    onReferralViewShown.onReferralViewShown(true)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    onReferralViewShown.onReferralViewShown(false)
  }
}
