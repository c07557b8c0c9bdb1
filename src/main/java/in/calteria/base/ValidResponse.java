/*
 * Contract for response objects that report whether they are valid.
 */
package in.calteria.base;

public interface ValidResponse {
    public boolean isValid();
}
