/*
 * Click subject wrapping the category list data published on a touch.
 */
package `in`.calteria.revampedothers

import `in`.calteria.revampedothers.widgetemitteddata.CategoryListPublishData

data class CategoryListTouchSubject(
    val categoryListPublishData: CategoryListPublishData
) : OthersClickSubject()
