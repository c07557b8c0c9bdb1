/*
 * Single-method contract for passing an event of type E onward.
 */
package in.calteria.store.base;

public interface EventDispatcher<E> {
    void postEvent(E event);
}
