/*
 * Generic single-method contract that maps an input of type In to an output of type Out through a
 * suspending execute call.
 */
package in.calteria.splashScreen.domain.usecase;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface UseCaseContract<In, Out> {
   Object execute(In input, @NotNull Continuation<? super Out> continuation);
}
