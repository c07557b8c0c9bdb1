package `in`.calteria.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class RemovePreviousFragment2(private val fragment: Fragment) :
    (FragmentTransaction) -> Unit {
    override fun invoke(fragment: FragmentTransaction) {
        // Parameter is the transaction; qualified this picks the stored fragment.
        fragment.remove(this@RemovePreviousFragment2.fragment)
    }

}
