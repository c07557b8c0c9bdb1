/*
 * Declares the two fragment types the FAQ component can fill; @Singleton lets scoped bindings be
 * created once per component instance.
 */
package com.calteria.faq.inject;

import com.calteria.faq.faqoptions.FaqOptionsFragment;
import com.calteria.faq.supportquestions.SupportQuestionsFragment;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public interface FaqComponent {
    void inject(@NotNull FaqOptionsFragment faqOptionsFragment);

    void inject(@NotNull SupportQuestionsFragment supportQuestionsFragment);
}
