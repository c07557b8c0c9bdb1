/*
 * Single-method interface; each implementation defines what unregister releases.
 */
package in.calteria.keyboardlib;

public interface Unregistrar {
   void unregister();
}
