/*
 * Outcome of a database operation, with success and failure as its two values.
 */
package in.calteria.globalCart;

public enum DatabaseResponseStatus {
  SUCCESS, FAILURE;
}
