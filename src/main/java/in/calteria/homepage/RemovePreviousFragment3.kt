package `in`.calteria.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class RemovePreviousFragment3(private val fragment: Fragment) :
    (FragmentTransaction) -> Unit {
    override fun invoke(fragment: FragmentTransaction) {
        // The parameter is the transaction; qualified this selects the held fragment.
        fragment.remove(this@RemovePreviousFragment3.fragment)
    }

}
