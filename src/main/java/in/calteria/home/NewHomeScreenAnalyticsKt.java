/*
 * Declares a final class with no members, so it holds no state and no behavior.
 */
package in.calteria.home;

public final class NewHomeScreenAnalyticsKt {
}
