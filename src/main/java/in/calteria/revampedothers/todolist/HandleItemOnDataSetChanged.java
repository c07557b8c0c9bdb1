/*
 * Callback that receives a list position and a flag saying whether input focus should return.
 */
package in.calteria.revampedothers.todolist;

public interface HandleItemOnDataSetChanged {

    void updateCurrentItemPosition(int position, boolean refocusInput);

}
