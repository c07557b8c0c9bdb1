package in.calteria.pillion.base;

enum VerticalStates {
    TOP,
    BOTTOM
}
