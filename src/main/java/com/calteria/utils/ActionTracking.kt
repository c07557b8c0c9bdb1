package com.calteria.utils

import `in`.calteria.home.action.CategoryAction
import `in`.calteria.home.action.DeepLinkAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ProductDetailsAction
import `in`.calteria.home.action.StoreAction
import `in`.calteria.home.action.WebLinkAction
import search.history.SearchHistoryItem

/**
 * Values derived for analytics from what the user acted on.
 */
class ActionTracking {
    companion object {
        /**
         * The history's search terms, most recent first as given, joined by commas; null when
         * there is no history.
         */
        fun getSearchTerms(searchHistoryItems: List<SearchHistoryItem>?): String? {
            if (searchHistoryItems.isNullOrEmpty()) return null
            return searchHistoryItems.joinToString(",") { it.searchTerm }
        }

        /** The title the user saw on the item, else the action's type. */
        fun getActionName(action: HomeScreenAction?): String? = when (action) {
            is StoreAction -> action.displayTitle ?: action.name
            is CategoryAction -> action.displayTitle
            is DeepLinkAction -> action.displayTitle
            is WebLinkAction -> action.displayTitle ?: action.title
            else -> null
        } ?: action?.type()

        /** The action's type, as its JSON names it. */
        fun getActionType(action: HomeScreenAction?): String? = action?.type()

        /** What the action opens: the store, the category query, the link or the product. */
        fun getActionValue(action: HomeScreenAction?): String? = when (action) {
            is StoreAction -> action.dzid
            is CategoryAction -> action.query
            is DeepLinkAction -> action.url
            is WebLinkAction -> action.url
            is ProductDetailsAction -> action.skuId
            else -> null
        }

        /** The id of what the action opens, where it has one. */
        fun getActionId(action: HomeScreenAction?): String? = when (action) {
            is StoreAction -> action.dzid
            is CategoryAction -> action.id?.toString()
            is ProductDetailsAction -> action.skuId
            else -> null
        }
    }
}
