package in.calteria.revampedageverification.finalverification.usecases;

import org.jetbrains.annotations.NotNull;

import wg.d_2;

public interface BaseUseCase<Input, Output> {
  Object execute(Input input, @NotNull d_2<? super Output> continuation);
}
