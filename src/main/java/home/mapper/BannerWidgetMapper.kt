/*
 * Turns a BannerWidget response into a BannerCarouselWidget. Each child item is first copied with
 * the widget's view type and its list position as index. Its disabled flag is true when either the
 * widget or the item says true.
 */
package home.mapper

import home.widget.banner.BannerCarouselWidget
import `in`.calteria.home.http.BannerWidget
import `in`.calteria.home.http.BannerWidgetItem

class BannerWidgetMapper {
    fun mapBannerWidget(data: BannerWidget): BannerCarouselWidget {
        val items = mutableListOf<BannerWidgetItem>()
        // A null items list gives an empty itemList, and a null disabled flag counts as false.
        data.items?.forEachIndexed { index, bannerWidgetItem ->
            items.add(
                bannerWidgetItem.copy(
                    disabled = data.disabled == true || bannerWidgetItem.disabled == true,
                    viewTypeForBaseAdapter = data.viewTypeForBaseAdapter,
                    index = index
                )
            )
        }
        return BannerCarouselWidget(
            itemList = items,
            titleText = data.title,
            disabledFlag = data.disabled,
            eventMetaData = data.eventMeta,
            viewType = data.viewTypeForBaseAdapter,
            lazyLoading = data.lazyLoading,
            customStyling = data.styling()
        )
    }
}
