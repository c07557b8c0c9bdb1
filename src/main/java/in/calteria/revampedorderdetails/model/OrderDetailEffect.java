/*
 * Declares an empty marker interface, giving effect types one shared supertype with no required
 * methods.
 */
package in.calteria.revampedorderdetails.model;

public interface OrderDetailEffect {}
