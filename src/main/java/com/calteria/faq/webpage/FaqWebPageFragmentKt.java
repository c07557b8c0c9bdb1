package com.calteria.faq.webpage;

import org.jetbrains.annotations.NotNull;

public final class FaqWebPageFragmentKt {

    @NotNull
    private static final String ARG_FAQ_WEBPAGE_SCREEN_DATA = "screenData";
}
