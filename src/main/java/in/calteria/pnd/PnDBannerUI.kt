/*
 * Shows a banner container that fills itself from stored banner JSON or hides itself. Callers must
 * call setUp with a lifecycle scope. It then reads the data from ConfigPreferences on the IO
 * dispatcher and parses it with the shared Moshi adapter. Finally it switches to the main thread
 * to either add a carousel layout and become visible, or go gone.
 */
package `in`.calteria.pnd

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.calteria.pojo.Addresses
import com.calteria.preferences.ConfigPreferences
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.AutoScrollCarouselWidget
import `in`.calteria.home.widgets.advertisement.AutoScrollCarouselWidgetLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PnDBannerUI : FrameLayout, WidgetAttachedToWindowListener {

    /**
     * Set to this same view in init, so code inside the coroutine, where this is the scope, can
     * still reach the layout.
     */
    lateinit var viewReference : PnDBannerUI

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        viewReference = this
    }

    fun setUp(lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope
            .launch(Dispatchers.IO) {
                val dataFetched = async(Dispatchers.IO) {
                        val bannerData = ConfigPreferences.getPnDBannerData()
                        // Null or empty stored data yields null, which leads to the gone branch
                        // below.
                        if (bannerData.isNullOrEmpty()) {
                            return@async null
                        }

                        try {
                            JsonParserProvider
                                .moshi
                                .adapter(AutoScrollCarouselWidget::class.java)
                                .fromJson(bannerData)
                        } catch (e: Exception) {
                            // A parse failure is treated like missing data, so the banner is
                            // hidden instead of the coroutine failing.
                            null
                        }
                    }.await()

                // Visibility and children change only inside Main contexts, since Android views
                // must be touched on the main thread.
                if (dataFetched != null) {
                    withContext(Dispatchers.Main) {
                        viewReference.visibility = View.VISIBLE
                        // Each setUp call with valid data adds another carousel, because existing
                        // children are not removed first.
                        viewReference.addView(
                            AutoScrollCarouselWidgetLayout(
                                context
                            ).initViewWhenUsingDirectly(
                                dataFetched, Addresses(), 0, "", viewReference
                            )
                        )

                    }
                } else {
                    withContext(Dispatchers.Main) {
                        viewReference.visibility = View.GONE
                    }
                }
            }
    }

    /**
     * Attachment notices are deliberately ignored by this view.
     */
    override fun onWidgetAttachedToWindow(widgetPosition: Int) {

    }
}
