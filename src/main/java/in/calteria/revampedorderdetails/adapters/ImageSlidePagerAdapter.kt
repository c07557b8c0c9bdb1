/*
 * Feeds a ViewPager2 with one ImageViewerPagerFragment per image URL in list. Each fragment gets
 * its URL, the shared height and, when clicking is enabled and actions are supplied, the action at
 * the same index, all passed through its arguments Bundle rather than constructor parameters.
 */
package `in`.calteria.revampedorderdetails.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.action.FullScreenImagesSliderAction
import `in`.calteria.revampedorderdetails.fragments.ImageViewerPagerFragment

class ImageSlidePagerAdapter(
    private val list: List<String>,
    private val height: Int = 0,
    private val clickable: Boolean = false,
    private val listOfActions: List<FullScreenImagesSliderAction>? = null,
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = list.size

    override fun createFragment(position: Int): Fragment {
        return ImageViewerPagerFragment().apply {
            val data = Bundle()
            data.putString("image_url", list[position])
            data.putInt("image_height", height)
            // Actions are read by the same position as the URLs, so when this branch runs
            // listOfActions must have at least as many entries as list, or indexing throws.
            if (clickable && listOfActions.isNotNullAndNotEmpty()) {
                data.putBoolean("image_clickable", clickable)
                data.putParcelable("full_screen_action", listOfActions!![position])
            }

            this.arguments = data
        }
    }
}
