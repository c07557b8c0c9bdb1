/*
 * Holds one private constant that sets the grid layout to four columns.
 */
package in.calteria.home.widgets.grid;

public final class Grid4ColumnsWidgetLayoutKt {
    private static final int GRID_COLUMNS = 4;
}
