/*
 * Puts a loaded bitmap at the start of the heading text as a compound drawable, sized to the
 * bitmap's intrinsic bounds.
 */
package `in`.calteria.homepage.fragment

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.calteria.user.databinding.FragmentHomepageBinding

class SpyScrollBitmapListener(private val binding: FragmentHomepageBinding) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        // The relative start slot follows layout direction. The top, end and bottom slots are set
        // to null, clearing any drawables there.
        binding.headingText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            BitmapDrawable(
                binding.headingText.resources,
                bitmap
            ), null, null, null
        )
    }

}
