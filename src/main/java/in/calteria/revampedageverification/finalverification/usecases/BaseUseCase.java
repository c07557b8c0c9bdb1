/*
 * Generic contract for a suspending operation mapping one Input to one Output, seen from Java as a
 * call taking a Continuation.
 */
package in.calteria.revampedageverification.finalverification.usecases;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface BaseUseCase<Input, Output> {
  Object execute(Input input, @NotNull Continuation<? super Output> continuation);
}
