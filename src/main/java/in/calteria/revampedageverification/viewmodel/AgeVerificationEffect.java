/*
 * Marker type with no methods, implemented by the singleton effect objects in this package.
 */
package in.calteria.revampedageverification.viewmodel;

public interface AgeVerificationEffect {
}
