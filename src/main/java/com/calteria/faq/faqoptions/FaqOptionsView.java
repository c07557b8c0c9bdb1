/*
 * Lists what the FAQ options screen renders: title, subtitle and button text, an option list, and
 * show and hide pairs for retry, progress, a free-text field and the call-to-action.
 */
package com.calteria.faq.faqoptions;

import com.calteria.faq.http.FaqOptionsResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FaqOptionsView {

    void showSubtitle(@NotNull String str);

    void showTitle(@NotNull String str);

    void showButton(@NotNull String str);

    void showRetry();

    void hideRetry();

    void showProgress();

    void hideProgress();

    void showOptions(@NotNull List<FaqOptionsResponse.FaqOptionsData.FaqOption> list);

    void showOtherInputField();

    void hideOtherInputField();

    void enableCta();

    void disableCta();
}
