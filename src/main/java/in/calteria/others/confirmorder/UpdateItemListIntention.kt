/*
 * Carries a replacement list of products as one confirm-order intention.
 */
package `in`.calteria.others.confirmorder

import com.calteria.pojo.sku.requests.Product

data class UpdateItemListIntention(val todoList: List<Product>) : ConfirmOrderIntentions()
