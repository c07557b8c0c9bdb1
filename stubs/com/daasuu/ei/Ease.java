// Stand-in for com.daasuu.ei.Ease of the EasingInterpolator library (com.daasuu:EasingInterpolator),
// which no registry serves. Only the curves the app uses are listed.
package com.daasuu.ei;

public enum Ease {
    LINEAR,
    CUBIC_OUT,
    QUART_IN_OUT,
    EASE_OUT_EXPO,
    CIRC_OUT,
    CIRC_IN_OUT,
    QUAD_IN,
    BACK_IN_OUT
}
