/*
 * Makes an RxJava Observable subscribe on the IO scheduler and deliver to its observers on the
 * Android main thread.
 */
package com.calteria.utils;

import io.reactivex.Observable;

public abstract class SchedulerUtils {

    public static Observable applyIoMainSchedulers(Observable observable) {
        return observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

    }
}
