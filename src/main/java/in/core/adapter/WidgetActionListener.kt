package `in`.core.adapter

/**
 * Marks a screen that the actions of its widgets (add to cart, customization, clicks) are reported to.
 */
interface WidgetActionListener
