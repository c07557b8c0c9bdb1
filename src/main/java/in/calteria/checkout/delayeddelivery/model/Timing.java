/*
 * Marker type with no members for timing values; TimingNow implements it.
 */
package in.calteria.checkout.delayeddelivery.model;

public interface Timing {}
