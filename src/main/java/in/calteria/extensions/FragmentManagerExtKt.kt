/*
 * Returns the fragment stored under the tag if it has type T; otherwise it calls factory without
 * adding the result.
 */
package `in`.calteria.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

inline fun <reified T : Fragment> AppCompatActivity.fragmentByTagOrNew(tag: String, factory: () -> T): T {
    return supportFragmentManager.findFragmentByTag(tag) as? T ?: factory()
}
