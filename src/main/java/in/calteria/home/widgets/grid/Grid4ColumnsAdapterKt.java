/*
 * Holds one private constant that fixes a grid adapter at four columns.
 */
package in.calteria.home.widgets.grid;

public final class Grid4ColumnsAdapterKt {
    private static final int NUM_COLUMNS = 4;
}
