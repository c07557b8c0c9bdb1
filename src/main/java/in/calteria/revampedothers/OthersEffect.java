/*
 * Empty marker interface shared by effect singletons such as AppResumedEffect and
 * OpenLoginFlowEffect.
 */
package in.calteria.revampedothers;

public interface OthersEffect {
}
