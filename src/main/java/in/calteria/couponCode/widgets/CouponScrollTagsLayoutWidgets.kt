/*
 * Shows coupon tags as a row of chips, one per key/value entry, and reports which one the user
 * picks. The binding is made in onFinishInflate, and updateData must come after it. updateData
 * stores the callback and rebuilds all chips from the model's list, highlighting the one at the
 * model's position. Each chip holds its entry key as its tag. One shared click listener finds the
 * clicked chip by that tag, restyles every chip and sends a CouponTagChangeAction through the
 * callback.
 */
package `in`.calteria.couponCode.widgets

import com.calteria.user.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import app.ui.binding.CouponTagsBinding
import `in`.calteria.couponCode.model.KeyValueMapStruct
import `in`.calteria.couponCode.model.SingleCouponScrollTag
import `in`.calteria.home.action.CouponTagChangeAction
import widget.WidgetCallback

class CouponScrollTagsLayoutWidgets @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  private var _binding: CouponTagsBinding? = null
  /**
   * Throws if read before onFinishInflate.
   */
  val binding get() = _binding!!
  private lateinit var widgetCallback: WidgetCallback

  private val tabListener: View.OnClickListener = View.OnClickListener {
    // Walks every child instead of styling only the clicked view, so the other chips are reset to
    // the unselected style in the same pass.
    for (tabPosition in 0 until binding.chipGroup.childCount) {
      when (val view = binding.chipGroup.getChildAt(tabPosition)) {
        is Chip -> {
          // Tags are compared with equals, so if two entries share a key, each of them sends an
          // action and is drawn as selected.
          when (it.tag) {
            view.tag -> {
              // The reported position is the child index, which matches the entry's index in the
              // model list because chips are added in list order.
              widgetCallback.onItemClicked(
                CouponTagChangeAction(
                  view.tag.toString(),
                  view.text.toString(),
                  tabPosition
                )
              )
              setSelectedCustomTabView(view)
            }

            else -> setUnSelectedCustomTabView(view)
          }
        }
      }
    }
  }

  private fun setCustomTabViews(position: Int, list: List<KeyValueMapStruct>) {
    // Clearing first makes repeated updateData calls replace the chips instead of appending to
    // them.
    binding.chipGroup.removeAllViews()
    list.forEachIndexed { hackedPosition, item ->
      val view = LayoutInflater.from(context).inflate(R.layout.coupon_scroll_tag_chip_view, binding.root, false)
      when (view) {
        is Chip -> {
          view.text = item.value
          view.setOnClickListener(tabListener)
          binding.chipGroup.addView(view, hackedPosition)
          // The key stored here is what tabListener compares against the clicked chip's tag.
          binding.chipGroup.getChildAt(hackedPosition)?.tag = item.key
          when (hackedPosition) {
            // Only the entry whose index equals position starts selected. For example, position 1
            // with three entries highlights the second chip, and a position outside the list
            // leaves all chips unselected.
            position -> setSelectedCustomTabView(view)
            else -> setUnSelectedCustomTabView(view)

          }
        }
      }
    }
  }

  private fun setSelectedCustomTabView(view: Chip? = null) {
    // With a null view, the safe-call assignments are skipped and their right-hand sides are not
    // evaluated, so the call does nothing.
    view?.chipBackgroundColor = ColorStateList.valueOf(
      ContextCompat.getColor(
        view.context,
        R.color.green_background
      )
    )
    view?.chipStrokeColor = ColorStateList.valueOf(
      ContextCompat.getColor(
        view.context,
        R.color.color_green_success
      )
    )
  }

  private fun setUnSelectedCustomTabView(view: Chip? = null) {
    // Same null handling as the selected style; a white background and gray stroke mark a chip as
    // not chosen.
    view?.chipBackgroundColor = ColorStateList.valueOf(
      ContextCompat.getColor(
        view.context,
        R.color.white_normal
      )
    )
    view?.chipStrokeColor = ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.almost_gray))
  }


  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = CouponTagsBinding.bind(this)
  }

  fun updateData(
    model: SingleCouponScrollTag,
    widgetCallback: WidgetCallback
  ) {
    // Stored before the chips are rebuilt, so the first tap on a new chip already finds a
    // callback.
    this.widgetCallback = widgetCallback
    setupTabLayout(model)
  }

  private fun setupTabLayout(
    tag: SingleCouponScrollTag,
  ) {
    setCustomTabViews(tag.position, tag.list)
  }

}
