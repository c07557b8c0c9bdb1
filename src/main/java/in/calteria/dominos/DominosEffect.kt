/*
 * Sealed root type for effects, which each shown effect class extends.
 */
package `in`.calteria.dominos

sealed class DominosEffect
