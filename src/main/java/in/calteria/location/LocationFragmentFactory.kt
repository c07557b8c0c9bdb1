/*
 * Supplies fragments by class name, building NewLocationSelectionFragment directly and leaving
 * every other class to the default FragmentFactory behaviour.
 */
package `in`.calteria.location

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class LocationFragmentFactory : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        NewLocationSelectionFragment::class.java.name -> NewLocationSelectionFragment()
        else -> super.instantiate(classLoader, className)
    }
}
