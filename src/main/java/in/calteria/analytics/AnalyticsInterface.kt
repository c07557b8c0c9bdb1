package `in`.calteria.analytics

/**
 * Implementers hold a page id and a source. Both are non-null for reads and writes.
 */
interface AnalyticsInterface {

    var pageId: String

    var source: String
}
