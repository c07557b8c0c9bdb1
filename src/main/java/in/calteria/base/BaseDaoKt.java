/*
 * Integer constants 0 and 1 representing false and true, as their names state.
 */
package in.calteria.base;

public final class BaseDaoKt {
    static public final int ROOM_FALSE = 0;
    static public final int ROOM_TRUE = 1;
}
