/*
 * Holds a product's detail data decoded from JSON through a Moshi-generated adapter: original and
 * current prices with their text, description, image URLs, title and tncUrl; clone makes a shallow
 * copy through Object.clone.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProductDetails(
    
    var originalPrice: Int? = null,
    
    var originalPriceText: String? = null,
    
    var price: Int? = null,
    
    var priceText: String? = null,
    
    var productDesc: ProductDesc? = null,
    
    var productImgUrls: List<String>? = null,
    
    var title: String? = null,
    
    var tncUrl: String? = null
) : Serializable, Cloneable {

    
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
