package com.calteria.utils;

import pf.l_2;

public abstract class SchedulerUtils {

    public static l_2 applyIoMainSchedulers(l_2 observable) {
        // Applies observeOn, then subscribeOn, and returns the resulting stream.
        return observable.observeOn(sf.a_2.a())
                .subscribeOn(og.a_2.b());

    }
}
