/*
 * Takes a string and the chosen FAQ option for two actions, cancelling a task or going to chat;
 * only cancelTask also takes extra pop-up data, which carries no @NotNull mark.
 */
package com.calteria.faq.faqoptions.drivers;

import com.calteria.faq.http.FaqOptionsResponse;

import org.jetbrains.annotations.NotNull;

public interface FaqOptionsTransientUiDriver {

    void cancelTask(@NotNull String str, @NotNull FaqOptionsResponse.FaqOptionsData.FaqOption faqOption, FaqOptionsResponse.FaqOptionsData.ExtraPopUpData extraPopUpData);

    void gotoChat(@NotNull String str, @NotNull FaqOptionsResponse.FaqOptionsData.FaqOption faqOption);

}
