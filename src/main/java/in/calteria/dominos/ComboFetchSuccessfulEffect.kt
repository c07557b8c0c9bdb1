/*
 * Effect that carries the ComboData returned by a successful fetch.
 */
package `in`.calteria.dominos

import `in`.calteria.dominos.http.ComboData

data class ComboFetchSuccessfulEffect(
    val comboData: ComboData
) : DominosEffect()
