/*
 * An RxJava Function that turns any CharSequence into its String form.
 */
package `in`.calteria.others.confirmorder

import io.reactivex.functions.Function

object IntentionsGroupMapper : Function<CharSequence, String> {
    override fun apply(it: CharSequence): String {
        return it.toString()
    }
}
