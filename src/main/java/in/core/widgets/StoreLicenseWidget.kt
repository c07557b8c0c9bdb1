package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the store licence row (StoreLicenseBinding): an icon with a primary and a secondary text.
 */
class StoreLicenseWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
