/*
 * Persistence contract whose saveCartToDB returns a Single that emits one Boolean or an error.
 */
package in.calteria.dominos.dominosSummary;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

public interface Repository {

    @NotNull
    Single<Boolean> saveCartToDB(@NotNull DominosSummaryScreenData dominosSummaryScreenData);
}
