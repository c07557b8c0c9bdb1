/*
 * Navigation actions for the support-questions flow: open chat, or go to the FAQ options,
 * support-questions or web-page screen, each described by its screen-data object.
 */
package com.calteria.faq.supportquestions.drivers;

import com.calteria.faq.faqoptions.FaqOptionsScreenData;
import com.calteria.faq.supportquestions.SupportQuestionsScreenData;
import com.calteria.faq.webpage.FaqWebPageScreenData;

import org.jetbrains.annotations.NotNull;

public interface SupportQuestionsTransientUiDriver {
    void openChat();

    /**
     * fromSplashScreen tells the FAQ options screen whether this move started from the splash
     * screen.
     */
    void gotoFaqOptions(@NotNull FaqOptionsScreenData faqOptionsScreenData, boolean fromSplashScreen);

    void gotoSupportQuestions(@NotNull SupportQuestionsScreenData supportQuestionsScreenData);

    void gotoWebPage(@NotNull FaqWebPageScreenData faqWebPageScreenData);
}
