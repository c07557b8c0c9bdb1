/*
 * Single-method contract that renders a state of type S onto a view of type V.
 */
package in.calteria.pillion.architecture;

public interface ViewDriver<V, S> {
    void render(V view, S state);
}
