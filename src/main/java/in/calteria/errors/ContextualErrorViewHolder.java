/*
 * Contract for a view that switches between content and an error state, with title, image,
 * subtitle and up to two buttons.
 */
package in.calteria.errors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface ContextualErrorViewHolder {
    void setTitle(@NotNull String title);

    void setImageUrl(String url);

    /**
     * Alternative to setImageUrl that takes an int resource id instead.
     */
    void setImageRes(int res);

    void setSubtitle(String subtitle);

    void setActionButton(@NotNull String text, @NotNull Function0<Unit> onClick);

    void setNegativeActionButton(@NotNull String text, @NotNull Function0<Unit> onClick);

    void hideError();

    void showContent();

    void showError();

    void hidePositiveActionButton();

    void hideNegativeActionButton();
}
