/*
 * Supplies the pages of a ViewPager banner carousel. Each page is a newly inflated item showing
 * one AutoScrollCarouselWidgetItem's media, with an optional promo timer footer, and a tap goes to
 * both the action listener and the click listener. Assigning autoScrollCarouselWidgetItems
 * refreshes the pager. Because getItemPosition returns POSITION_NONE, every existing page is then
 * destroyed and rebuilt through instantiateItem. Each page's root view is tagged with
 * getBannerPageTag(position), for example "page_2".
 */
package `in`.calteria.home.widgets.advertisement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import app.ui.binding.CarouselItemBinding
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.AutoScrollCarouselWidgetItem
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.util.PromoTimer
import home.widget.banner.BannerCarouselWidget
import widget.WidgetCallback

class AutoScrollCarouselAdapter(
    private val styling: CustomStyling,
    private val actionListener: HomeScreenActionListener,
    private val eventListener: AutoScrollClickListener,
    private val widgetCallback: WidgetCallback?,
) : PagerAdapter() {

    companion object {
        /**
         * Corner radius in dp: converted to rounded pixels for the image view, but passed to the
         * image load request as the raw value.
         */
        const val CORNER_RADIUS = 6f

        fun getBannerPageTag(position: Int): String {
            return "page_$position"
        }
    }

    /**
     * Reassigned on every instantiateItem, so it refers only to the most recently built page.
     */
    private lateinit var binding: CarouselItemBinding
    /**
     * Created from the first container's context and reused for every later page.
     */
    private var inflater: LayoutInflater? = null

    var autoScrollCarouselWidgetItems: MutableList<AutoScrollCarouselWidgetItem> = mutableListOf()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    /**
     * Read each time a page is built, so a change applies only to pages instantiated afterwards.
     */
    var imageAspectRatio = 0.4f
    var enabled: Boolean = true

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the root view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (inflater == null) {
            inflater = LayoutInflater.from(container.context)
        }
        binding = CarouselItemBinding.inflate(inflater!!, container, false)

        val view = binding.root
        view.tag = getBannerPageTag(position)

        val imageView = binding.titleBinding.multiMediaWidgetItem

        // The pager asks only for positions below getCount, which is this list's size.
        val item = autoScrollCarouselWidgetItems[position]


        item.promoTimerData?.let { promoTimerData ->
            PromoTimer.updateTimerBackground(
                binding.footerBinding.root,
                promoTimerData.backgroundColor,
                promoTimerData.contentColor
            )
            view.promoTimerEnabled = true
            view.ttl = promoTimerData.ttl
            view.expiryText = promoTimerData.expiryText
            // A ttl of zero or less shows the expiry text; a positive ttl shows the timer image
            // and animation instead.
            if (promoTimerData.ttl <= 0) {
                PromoTimer.updateTimerExpiryText(
                    binding.footerBinding.root,
                    promoTimerData.expiryText
                )
            } else
                PromoTimer.updateTimerImageAndAnimation(
                    binding.footerBinding.root,
                    promoTimerData.imgUrl
                )
        }

        // The margin is the styling's left plus right padding in dp, using 16 for a missing side:
        // no padding gives 32 dp, and left 8 with no right gives 24 dp.
        imageView.setWidthPercentage(
            widthPercentage = 1f,
            margin = ViewUtils.dpToPx(
                imageView.context,
                (styling.padding?.left ?: 16) + (styling.padding?.right ?: 16)
            ),
            widgetCallback?.screenWidthMultiplier ?: 1f
        )
        imageView.setAspectRatio(imageAspectRatio)
        imageView.setRadius(CalteriaUtils.dpToPxRounded(CORNER_RADIUS.toInt(), imageView.context))
        imageView.bind(BannerCarouselWidget.createMediaObjectFromWidget(item.imageUrl, item.media),
            widgetCallback,
            { imageLoadBuilder ->
                imageLoadBuilder
                    .setPlaceholder(R.drawable.carousel_placeholder)
                    .setRadius(CORNER_RADIUS)
                    .setPageInfo(
                    widgetCallback?.pageName,
                    null,
                    null
                )
            },
            position,
            item.eventMeta
        )
        // PagerAdapter expects instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(view)

        // A tap logs a "clicked" media event, dispatches the item's action, then reports the item,
        // its position and the banner's click metadata to the click listener.
        view.setOnClickListener {
            imageView.logActionEvent("clicked")
            actionListener.onAction(item.action)
            eventListener.onItemClicked(
                item,
                position,
                imageView.getBannerClickedMediaEventMeta()
            )
        }
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are their own key objects, so a reference comparison matches a view to its page.
        return view == `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as gone after a data change, so the pager rebuilds all of them instead
        // of reusing any.
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        return autoScrollCarouselWidgetItems.size
    }
}
