/*
 * Lists the three kinds of search, and each one returns its own string through getValue.
 */
package `in`.calteria.globalSearch

import `in`.calteria.checkout.pojo.StringValues

enum class SearchType : StringValues {
    RECENT {
        override fun getValue(): String = "recents"
    },
    TRENDING {
        override fun getValue(): String = "trending"
    },
    QUERY {
        override fun getValue(): String = "query"
    };
}
