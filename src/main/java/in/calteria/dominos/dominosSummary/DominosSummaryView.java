/*
 * Display contract for the summary screen: a title, a subtitle and the DominosSummaryScreenData
 * summary, each passed as non-null.
 */
package in.calteria.dominos.dominosSummary;

import org.jetbrains.annotations.NotNull;

public interface DominosSummaryView {
    void showTitle(@NotNull String text);
    void showSubTitle(@NotNull String text);

    void showSummary(@NotNull DominosSummaryScreenData dominosSummaryScreenData);
}
