/*
 * Empty marker interface, used as the type argument of e_2.
 */
package in.calteria.slp.mvi.store.provider;

public interface SLPAction {
}
