/*
 * Copies a CalteriaMallImageCollectionItems response into an ImageCollectionItem field by field;
 * styling comes from the item's styling() call rather than a stored field.
 */
package home.mapper

import home.widget.banner.ImageCollectionItem
import `in`.calteria.home.http.CalteriaMallImageCollectionItems

class ImageCollectionItemMapper {
    fun mapImageCollectionItem(data: CalteriaMallImageCollectionItems): ImageCollectionItem {
        return ImageCollectionItem(
            imageUrl = data.imageUrl,
            title = data.title,
            bgImageUrl = data.bgImageUrl,
            action = data.action,
            offerLabel = data.offerLabel,
            viewTypeForBaseAdapter = data.viewTypeForBaseAdapter,
            eventMeta = data.eventMeta,
            disabled = data.disabled,
            actionButton = data.actionButton,
            brandId = data.brandId,
            styling = data.styling()
        )
    }
}
