/*
 * Identifies which of the two pizza slots in a combo is being selected.
 */
package in.calteria.dominos;

public enum PizzaSelectionMode {
    FIRST_PIZZA,
    SECOND_PIZZA
}
