package com.calteria.faq.supportquestions;

import org.jetbrains.annotations.NotNull;

public final class RetryFetchFaqIntention extends SupportQuestionsIntention {
    @NotNull
    public static final RetryFetchFaqIntention INSTANCE = new RetryFetchFaqIntention();

    private RetryFetchFaqIntention() {
        super(null);
    }
}
