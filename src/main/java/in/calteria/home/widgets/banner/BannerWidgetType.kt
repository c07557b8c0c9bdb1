package `in`.calteria.home.widgets.banner

/**
 * Being sealed, its subtypes are all known at compile time, so a when over it can be exhaustive
 * without an else branch.
 */
sealed class BannerWidgetType
