package home.mapper

import home.widget.banner.BannerCarouselItem
import `in`.calteria.home.http.BannerWidgetItem

class BannerItemMapper {
    fun mapBannerItem(data: BannerWidgetItem): BannerCarouselItem {
        // index is the item index, which BannerWidgetMapper sets to the item's position in
        // its widget.
        return BannerCarouselItem(
            imageUrl = data.imageUrl,
            title = data.title,
            subtitle = data.subtitle,
            eventMeta = data.eventMeta,
            action = data.action,
            promoTimerData = data.promoTimerData,
            disabled = data.disabled,
            viewTypeForBaseAdapter = data.viewTypeForBaseAdapter,
            index = data.index,
            aspectRatio = data.aspectRatio,
            mediaData = data.media
        )
    }
}
