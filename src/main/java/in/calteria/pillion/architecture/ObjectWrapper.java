/*
 * Identity helper: wrap returns its argument unchanged, including null.
 */
package in.calteria.pillion.architecture;

public class ObjectWrapper {
    public <T> T wrap(final T object) {
        return object;
    }
}
