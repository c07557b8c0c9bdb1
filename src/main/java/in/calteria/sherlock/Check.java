package in.calteria.sherlock;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

/**
 * A named check whose perform result is typed by T, a subtype of Result.
 */
public interface Check<T extends Result> {

    @NotNull
    Single<T> perform();

    @NotNull
    Result terminated();


    @NotNull
    String getName();

    /**
     * Static default for terminated(): builds the result from the check's own name.
     */
    final class DefaultImpls {
        @NotNull
        public static <T extends Result> Result terminated(@NotNull Check<T> check) {
            return Result.Companion.terminated(check.getName());
        }
    }
}
