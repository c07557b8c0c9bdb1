package home.header.view

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import `in`.calteria.home.http.HeaderWidget
import widget.WidgetCallback

/**
 * A header widget's views, as HeaderWidgetBinder fills them: icon, title, subtitle, action button
 * and the dash drawn beside the title.
 */
interface HeaderWidgetView {

    fun iconView(): AppCompatImageView

    fun titleView(): AppCompatTextView

    fun subtitleView(): AppCompatTextView

    fun actionButton(): AppCompatTextView

    fun dash(): View

    fun context(): Context

    fun bind(model: HeaderWidget, widgetCallback: WidgetCallback, position: Int)
}
