/*
 * Replaces the default add animation for RecyclerView items with the rv_expand_anim view
 * animation, and reports its start and end through the animator's add callbacks.
 */
package `in`.calteria.globalSearch

import com.calteria.user.R
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class SearchRecyclerViewAnimator : DefaultItemAnimator() {
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        val context = view.context
        val animation = AnimationUtils.loadAnimation(context, R.anim.rv_expand_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                dispatchAddStarting(holder)
            }

            override fun onAnimationEnd(animation: Animation) {
                // Marks this holder's add as done once the animation ends, so the animator no
                // longer counts it as running.
                dispatchAddFinished(holder)
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Do nothing
            }
        })
        view.startAnimation(animation)
        // Returns true because the animation has already started here rather than being left for
        // the default add handling.
        return true
    }

}
