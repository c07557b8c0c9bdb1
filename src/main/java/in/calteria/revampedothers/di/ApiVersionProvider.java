/*
 * Declares a single boolean query that an implementer answers to select which final confirmation
 * API applies.
 */
package in.calteria.revampedothers.di;

public interface ApiVersionProvider {
  boolean useRevampedFinalConfirmationApi();
}
