package `in`.calteria.homepage.fragment

import android.content.Intent
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Adapts a HomepageFragment into a two-argument function that starts activities for a result.
 */
internal class OpenLoginActivityLauncher(private val fragment:HomepageFragment) :
    Lambda<Unit>(2), Function2<Intent, Int, Unit> {
    override fun invoke(intent: Intent, requestCode: Int) {
        // On Android the result returns to this fragment's onActivityResult with the same
        // requestCode.
        fragment.startActivityForResult(intent, requestCode)
    }

}
