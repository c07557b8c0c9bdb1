package `in`.calteria.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class RemovePreviousFragment1(private val fragment: Fragment) :
    (FragmentTransaction) -> Unit {
    override fun invoke(fragment: FragmentTransaction) {
        // Parameter is the transaction; qualified this names the stored fragment.
        fragment.remove(this@RemovePreviousFragment1.fragment)
    }

}
