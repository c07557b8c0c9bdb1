/*
 * Contract for components that react to a back press and return a boolean.
 */
package in.calteria.pillion.base;

public interface HandlesBackPress {
    boolean onBackPressed();
}
