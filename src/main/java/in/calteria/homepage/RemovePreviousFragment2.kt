/*
 * Queues removal of the constructor's fragment on whatever transaction it is invoked with;
 * committing is left to the caller.
 */
package `in`.calteria.homepage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

class RemovePreviousFragment2(private val fragment: Fragment) :
    (FragmentTransaction) -> Unit {
    override fun invoke(transaction: FragmentTransaction) {
        transaction.remove(fragment)
    }

}
