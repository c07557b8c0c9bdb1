/*
 * Declares an empty class with no members, state or behavior.
 */
package `in`.calteria.homepage.fragment

class TooltipActionCallback {
}
