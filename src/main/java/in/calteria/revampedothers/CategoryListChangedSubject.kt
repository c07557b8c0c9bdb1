/*
 * Click subject wrapping updated category list data.
 */
package `in`.calteria.revampedothers

import `in`.calteria.revampedothers.widgetemitteddata.CategoryListData

data class CategoryListChangedSubject(
    val categoryListData : CategoryListData
) : OthersClickSubject()
