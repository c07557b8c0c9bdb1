/*
 * Logs one call-to-action event; every argument, including the option index, is a string.
 */
package com.calteria.faq.faqoptions.drivers;

import org.jetbrains.annotations.NotNull;

public interface FaqAnalyticsDriver {
    void logCta(@NotNull String actionType, @NotNull String optionText, @NotNull String optionIndex, @NotNull String taskId);
}
