/*
 * Declares a two-method start and stop contract for timer-driven work.
 */
package in.calteria.util;

public interface TimerHandler {
    void start();
    void stop();
}
