/*
 * Holds a list of products as one event of the OthersIntention type.
 */
package `in`.calteria.others

import com.calteria.pojo.sku.requests.Product

data class TodosIntention(
        val todos: List<Product>
) : OthersIntention()
