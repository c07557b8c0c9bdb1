/*
 * Tab fragment behavior for search. getFragment picks the revamped or the older global search
 * fragment and builds either one from the same screen data.
 */
package `in`.calteria.homepage.bottomNavigation.fragmentBehavior

import androidx.fragment.app.Fragment
import com.calteria.fragments.GlobalSearchFragment
import com.calteria.fragments.GlobalSearchFragmentScreenData
import com.calteria.utils.CalteriaUtils
import `in`.calteria.globalSearch.RevampedGlobalSearchFragment

class SearchBehavior(
    private val screenData: GlobalSearchFragmentScreenData
) : FragmentBehavior {
    override fun getFragment(): Fragment {
        // The flag is read on every call, so the choice follows its value when each fragment is
        // built.
        val useRevampedSearch: Boolean = CalteriaUtils.useRevampedGlobalSearch()
        return if (useRevampedSearch) RevampedGlobalSearchFragment.newInstance(screenData)
        else GlobalSearchFragment.newInstance(screenData)
    }
}
