/*
 * Accepts every fragment except Glide's SupportRequestManagerFragment, the headless fragment Glide
 * attaches to track lifecycles.
 */
package `in`.calteria.home

import androidx.fragment.app.Fragment
import com.bumptech.glide.manager.SupportRequestManagerFragment

object ActiveFragmentFilter : (Fragment) -> Boolean {
    override fun invoke(fragment: Fragment) =
            fragment !is SupportRequestManagerFragment
}
