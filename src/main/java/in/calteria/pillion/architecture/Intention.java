/*
 * Empty marker interface that bounds the intention type Model.bind consumes.
 */
package in.calteria.pillion.architecture;

public interface Intention {
}
