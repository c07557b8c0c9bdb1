/*
 * Implementers supply three string values: task state, status and runner id.
 */
package in.calteria.navSDK;

public interface FetchTaskDataInterface {

    public String fetchTaskState();

    public String fetchStatus();

    public String fetchRunnerId();
}
