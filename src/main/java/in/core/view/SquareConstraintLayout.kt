package `in`.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SquareConstraintLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * With an exact width of 300px both sides measure 300px and the height attribute is ignored.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // the width spec is used for both sides to keep the layout square
    super.onMeasure(widthMeasureSpec, widthMeasureSpec)
  }
}
