package com.calteria.faq.faqoptions.drivers;

import org.jetbrains.annotations.NotNull;

public interface FaqAnalyticsDriver {
    void logCta(@NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull String str4);
}
