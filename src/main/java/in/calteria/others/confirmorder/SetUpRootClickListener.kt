/*
 * A single shared click listener whose onClick does nothing with the click.
 */
package `in`.calteria.others.confirmorder

import android.view.View

object SetUpRootClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
