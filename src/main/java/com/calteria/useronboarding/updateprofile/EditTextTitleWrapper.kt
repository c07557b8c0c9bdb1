/*
 * Pairs a title string with one of three colour choices.
 */
package com.calteria.useronboarding.updateprofile

data class EditTextTitleWrapper(val name: String, val color: ColorType) {
    enum class ColorType {
        RED, GREY, GREEN
    }
}
