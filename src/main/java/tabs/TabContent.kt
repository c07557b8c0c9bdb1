package tabs

import com.calteria.pojo.sku.ProductItem

/**
 * One tab: its title and the products listed under it.
 */
interface TabContent {
    fun title(): String

    fun getItemList(): List<ProductItem>?
}
