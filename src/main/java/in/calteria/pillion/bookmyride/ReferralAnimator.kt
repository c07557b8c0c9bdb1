/*
 * Animates a referral banner. After animate() waits two seconds, the offer switcher grows from
 * zero width to fit the first configured title and shows it. One second later it resizes to fit
 * the second title and switches to that text. Both widths are measured with text1's paint.
 */
package `in`.calteria.pillion.bookmyride

import com.calteria.user.R
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import com.calteria.pojo.pillion.ReferralConfig

class ReferralAnimator(
  private val config: ReferralConfig,
  private val animatingView: LinearLayout,
  private val context: Context,
) {

  private val offerSwitcher = animatingView.findViewById<View>(R.id.tv_offer_switcher) as? TextSwitcher
  private val text1 = animatingView.findViewById<View>(R.id.text1) as? TextView

  // Widens the switcher to fit the first title, then resizes it to fit the second one.
  private fun animateTv() {
    // One Rect is reused for both titles, so if the second title is null the bounds keep the first
    // title's size and w2 equals w1.
    val bounds = Rect()
    val paint = text1?.paint
    val title1 = config.referralTitle1
    title1?.let {
      paint?.getTextBounds(it, 0, it.length, bounds)
    }
    bounds.height()
    // Adds 16dp of padding: at 320 dpi that is 32px, so a 200px-wide title gives w1 = 232.
    val w1 = convertDpToPixel(16f, context).toInt() + bounds.width()
    val title2 = config.referralTitle2
    title2?.let {
      paint?.getTextBounds(it, 0, it.length, bounds)
    }
    val w2 = convertDpToPixel(16f, context).toInt() + bounds.width()

    val animator = ValueAnimator.ofInt(0, w1)
    animator.duration = 400
    animator.addUpdateListener {
      val value = it.animatedValue as Int
      offerSwitcher?.layoutParams?.width = value
      offerSwitcher?.requestLayout()
      // The first title is set, and the second resize queued, only once the width reaches w1.
      if (value == w1) {
        offerSwitcher?.setText(title1)
        offerSwitcher?.postDelayed({
          val animator1 = ValueAnimator.ofInt(w1, w2)
          animator1.addUpdateListener {
            val value = it.animatedValue as Int
            offerSwitcher!!.layoutParams.width = value
            offerSwitcher!!.requestLayout()
            if (value == w2) {
              offerSwitcher!!.setText(title2)
            }
          }
          animator1.start()
        }, 1000)
      }
    }
    animator.start()
  }

  private fun convertDpToPixel(
    dp: Float,
    context: Context,
  ): Float = dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

  fun animate() {
    offerSwitcher?.setInAnimation(context, R.anim.slide_up)
    offerSwitcher?.setOutAnimation(context, R.anim.slide_down)
    // Posting to the main looper keeps animateTv and its view updates on the UI thread.
    Handler(Looper.getMainLooper()).postDelayed({
      animateTv()
    }, 2000)
  }
}
