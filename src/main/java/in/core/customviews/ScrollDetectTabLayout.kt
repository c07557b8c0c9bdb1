/*
 * Detects when horizontal scrolling of the tabs has settled by checking scrollX every 100 ms.
 * startScrollCheck first moves the last recorded position into previousScrollX, stores the current
 * position and posts the shared runnable. Each check then compares scrollX with lastScrollX. If
 * they differ, it saves the new position and posts itself again; if they match, it reports the
 * pair to the listener. For example, with a last stop at 0, a start at 300 and checks reading 400
 * and then 400, the listener receives (0, 400). Nothing polls until a caller invokes
 * startScrollCheck.
 */
package `in`.core.customviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import listeners.OnEndScrollListener

class ScrollDetectTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TabLayout(context, attrs, defStyle) {

    private var scrollCheckerTask: Runnable? = null
    private var mOnEndScrollListener: OnEndScrollListener? = null
    private var previousScrollX:Int = 0
    private var lastScrollX:Int = 0

    init {
        // The runnable is created once and the same instance is reposted for every check.
        scrollCheckerTask = Runnable { checkScrollState(this@ScrollDetectTabLayout) }
    }

    fun startScrollCheck(){
        previousScrollX = lastScrollX
        lastScrollX = getScrollX()
        scrollCheckerTask?.let {
            postDelayed(it, 100)
        }
    }

    fun setOnEndScrollListener(onEndScrollListener: OnEndScrollListener) {
        mOnEndScrollListener = onEndScrollListener
    }

    companion object{
        // Reports the end of scrolling once the position stops changing between two checks,
        // otherwise schedules another check.
        private fun checkScrollState(scrollView: ScrollDetectTabLayout) {
            val currentScrollX = scrollView.scrollX
            // A zero delta means scrollX did not move during one 100 ms interval.
            val scrollDelta = scrollView.lastScrollX - currentScrollX

            if (scrollDelta == 0) {
                scrollView.mOnEndScrollListener?.onEndScroll(
                    scrollView.previousScrollX,currentScrollX
                )
            } else {
                // lastScrollX keeps this value after the report, so the next startScrollCheck uses
                // it as previousScrollX.
                scrollView.lastScrollX = scrollView.scrollX
                scrollView.scrollCheckerTask?.let {
                    scrollView.postDelayed(it, 100)
                }
            }
        }
    }
}
