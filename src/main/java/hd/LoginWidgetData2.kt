package hd

import `in`.core.checkout.model.TextComponent

/**
 * The login widget's header parts, subtitle and button text.
 */
interface LoginWidgetData2 {
    fun getPrefixHeaderComponent(): TextComponent?

    fun getPostfixHeaderComponent(): TextComponent?

    fun buttonText(): String?

    fun subtitle(): TextComponent?
}
