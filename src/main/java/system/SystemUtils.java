/*
 * Reports how many processors the Java runtime sees; this count may change while the app runs.
 */
package system;

public abstract class SystemUtils {

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
