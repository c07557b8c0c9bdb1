/*
 * Holds two private constants for a bottom sheet of categories: a dismiss delay value and a grid
 * count of three columns.
 */
package in.calteria.home.widgets.grid;

public final class MoreCategoriesBottomSheetDialogKt {
    private static final long BOTTOM_SHEET_DISMISS_DELAY = 200;
    private static final int GRID_COLUMNS = 3;
}
