/*
 * Empty marker interface implemented by event singletons such as PickupClickEvent.
 */
package in.calteria.revampedothers;

public interface OthersEvent {
}
