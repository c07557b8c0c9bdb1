/*
 * Builds an ImageCollection from a CalteriaMallImageCollection. Each item is copied with the
 * collection's view type and its list position, then converted through imageCollectionItemDTO().
 * The collection-level fields are passed straight across.
 */
package home.mapper

import home.widget.banner.ImageCollection
import `in`.calteria.home.http.CalteriaMallImageCollection
import `in`.calteria.home.http.CalteriaMallImageCollectionItems

class ImageCollectionMapper {
    fun mapImageCollection(data: CalteriaMallImageCollection): ImageCollection {
        val items = mutableListOf<CalteriaMallImageCollectionItems>()
        // A null items list gives an empty collection; index is stored as a string here, so the
        // third item gets "2".
        data.items?.forEachIndexed { index, imageCollectionItem ->
            items.add(
                imageCollectionItem.copy(
                    viewTypeForBaseAdapter = data.viewTypeForBaseAdapter,
                    index = index.toString()
                )
            )
        }

        return ImageCollection(
            items = items.map { it.imageCollectionItemDTO() },
            title = data.title,
            subtitle = data.subtitle,
            bgColor = data.bgColor,
            scrollBehaviour = data.scrollBehaviour,
            disabled = data.disabled,
            viewTypeForBaseAdapter = data.viewTypeForBaseAdapter,
            eventMeta = data.eventMeta,
            lazyLoading = data.lazyLoading,
            styling = data.styling()
        )
    }
}
