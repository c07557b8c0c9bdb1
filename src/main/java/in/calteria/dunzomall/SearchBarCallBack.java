/*
 * Single-method callback that receives a boolean telling the listener whether to show the search
 * bar.
 */
package in.calteria.dunzomall;

public interface SearchBarCallBack {
    void setSearchBarVisibility(
            boolean searchBarVisibility
    );
}
