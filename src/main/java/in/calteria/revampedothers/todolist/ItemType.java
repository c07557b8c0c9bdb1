/*
 * Two-valued enum; any switch on it must handle both PRODUCT and HINT.
 */
package in.calteria.revampedothers.todolist;

public enum ItemType {
    PRODUCT, HINT
}
