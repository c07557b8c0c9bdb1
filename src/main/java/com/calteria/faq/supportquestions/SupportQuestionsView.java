/*
 * Callbacks a support-questions screen implements so it can render canned messages and switch its
 * progress and error states on or off separately.
 */
package com.calteria.faq.supportquestions;

import com.calteria.faq.http.FaqQuestionsResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SupportQuestionsView {
    void showMessages(@NotNull List<FaqQuestionsResponse.FaqQuestionsResponseData.CannedMessage> cannedMessages);

    void showProgress();

    void hideProgress();

    void showError();

    void hideError();
}
