/*
 * Empty final class with no fields or methods, so it carries no state or behavior.
 */
package in.calteria.dunzocashpage.widgets.cash;

public final class CalteriaCashWidgetLayout {
}
