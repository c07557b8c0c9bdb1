/*
 * Header strip that shows a title, an optional subtitle and an optional status, with an image
 * between them and an optional divider. The binding is created in onFinishInflate, so the view
 * must be inflated from XML before bindHeader or applyOrderDetailsStyling runs, because the
 * binding getter throws while the backing field is null. Each text field hides itself when given
 * an empty string.
 */
package com.calteria.storelisting.toolbarview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.user.databinding.HeaderViewBinding

class HeaderView : LinearLayout {

  private var _binding: HeaderViewBinding? = null
  val binding: HeaderViewBinding
    get() = _binding!!

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  )

  fun bindHeader(
    title: String, subTitle: String = "", status: String = "", showDivider: Boolean = false
  ) {

    val finalTitle = title
    binding.headerViewTitle.setTextOrHide(finalTitle)
    binding.headerViewSubTitle.setTextOrHide(subTitle)
    binding.headerViewStatus.setTextOrHide(status)
    // The image is shown only when both subtitle and status have text; this method only ever makes
    // it visible and never hides it.
    if (subTitle.isNotEmpty() && status.isNotEmpty()) {
      binding.imageView.visibility = View.VISIBLE
    }
    if (showDivider) {
      // The view bound as titleText is what showDivider reveals.
      binding.titleText.visibility = View.VISIBLE
    }
  }

  /**
   * White title, subtitle and status, for the header drawn on the order's status colour (order
   * details).
   */
  fun applyOrderDetailsStyling() {
    binding.headerViewTitle.setTextColor(Color.WHITE)
    binding.headerViewSubTitle.setTextColor(Color.WHITE)
    binding.headerViewStatus.setTextColor(Color.WHITE)
  }

  /**
   * An empty string sets the view to GONE so it takes no space, and the text is still assigned
   * either way.
   */
  fun TextView.setTextOrHide(text: String) {
    if (text.isEmpty()) {
      this.visibility = View.GONE
    } else {
      this.visibility = View.VISIBLE
    }
    this.text = text
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = HeaderViewBinding.bind(this)
  }

}
