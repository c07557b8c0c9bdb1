package `in`.calteria.home.widgets.squarecarousel

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.calteria.home.action.ActionDispatcher
import `in`.calteria.home.http.HomeScreenApi
import javax.inject.Inject

/**
 * The square carousel widget of the home screen. HomeScreenActivityComponent fills the dispatcher
 * and the home screen API through NotSoSquareCarouselWidgetLayout_MembersInjector.
 */
class NotSoSquareCarouselWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    @Inject lateinit var actionDispatcher: ActionDispatcher

    @Inject lateinit var homeScreenApi: HomeScreenApi
}
