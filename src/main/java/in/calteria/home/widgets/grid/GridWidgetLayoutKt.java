/*
 * Holds one private constant that sets the grid layout to three columns.
 */
package in.calteria.home.widgets.grid;

public final class GridWidgetLayoutKt {
    private static final int GRID_COLUMNS = 3;
}
