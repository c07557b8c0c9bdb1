/*
 * Returns wall-clock milliseconds since the Unix epoch through an instance method, not a static
 * call.
 */
package in.calteria.pillion.lookingforpartner.driver;

public final class TimeProvider {
    public final long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
