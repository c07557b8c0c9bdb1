/*
 * Supplies ViewPager pages for a list of image URLs. Each page is inflated, registered with the
 * container, and filled by ImageLoader with a placeholder until the image arrives. Tapping a page
 * asks the navigator to show that image full screen.
 */
package `in`.calteria.xiaomi.adapters

import androidx.viewpager.widget.PagerAdapter
import androidx.appcompat.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calteria.user.R
import image.process.ImageLoader
import `in`.calteria.xiaomi.interfaces.XiaomiNavigator

class XiaomiProductImagesAdapter(val navigator: XiaomiNavigator,
                                 val images: List<String>) : PagerAdapter() {
    /**
     * The inflated page view itself serves as the key returned by instantiateItem, so an
     * identity-style check is enough.
     */
    override fun isViewFromObject(view: View, objects: Any) = view == objects
    override fun getCount() = images.size
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflatedView = LayoutInflater.from(container.context)
                .inflate(R.layout.xiaomi_details_image_holder,
                        container,
                        false) as ViewGroup
        // The lambda captures this page's position, so each tap passes the URL for its own page.
        inflatedView.setOnClickListener { navigator.showFullScreen(images[position]) }
        container.addView(inflatedView)
        ImageLoader.load(inflatedView.findViewById<AppCompatImageView>(R.id.element),
                R.drawable.xiaomi_details_placeholder,
                images[position])
        return inflatedView
    }
    /**
     * Removes the same view that instantiateItem returned as the key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) = container.removeView(view as View)
}
