/*
 * A vertical LinearLayout that rebuilds its children from a list of description strings. Each call
 * puts a title header first, then adds one inflated row per string with its text rendered from
 * HTML.
 */
package `in`.calteria.xiaomi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.user.R
import `in`.calteria.extensions.toHtml

class XiaomiDetailsView : LinearLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        orientation = LinearLayout.VERTICAL
    }

    fun setDescription(list: List<String>) {
        // Clearing first makes repeated calls replace the content rather than append to it. An
        // empty list leaves only the title.
        removeAllViews()
        addTitleView()
        list.forEach {
            // Inflating with attachToRoot false applies this layout's params to the row; the row
            // is then added explicitly below.
            val itemView = LayoutInflater.from(context).inflate(R.layout.xiaomi_description_element,
                    this,
                    false) as ViewGroup
            itemView.findViewById<TextView>(R.id.label).text = it.toHtml()
            addView(itemView)
        }
    }

    private fun addTitleView() = addView(LayoutInflater.from(context)
            .inflate(R.layout.xiaomi_details_title,
                    this,
                    false))
}
