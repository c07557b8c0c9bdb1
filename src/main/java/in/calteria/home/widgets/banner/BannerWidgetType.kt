package `in`.calteria.home.widgets.banner

/**
 * Base of the banner variants; each variant is one shared instance.
 */
abstract class BannerWidgetType
