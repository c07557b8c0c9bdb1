/*
 * Abstract holder of one static method that does nothing when called.
 */
package in.calteria.extensions;

public abstract class PlaceholderExtensions {
    public static void placeholder() {
    }

}
