/*
 * Tab fragment behavior for the Calteria cash page. Each getFragment call builds a new
 * CalteriaCashPageFragment from the task session, the source and a dzid that may be null.
 */
package `in`.calteria.homepage.bottomNavigation.fragmentBehavior

import androidx.fragment.app.Fragment
import `in`.calteria.dunzocashpage.referral.CalteriaCashPageFragment
import `in`.calteria.task.TaskSession

class CalteriaCashBehavior(
    private val taskSession: TaskSession,
    private val source: String,
    private val dzid: String?
) : FragmentBehavior {

    override fun getFragment(): Fragment {
        return CalteriaCashPageFragment.newInstance(taskSession, source, dzid)
    }
}
