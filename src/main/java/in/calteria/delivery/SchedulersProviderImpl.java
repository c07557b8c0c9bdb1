/*
 * Supplies the RxJava schedulers that Sherlock uses: the library's shared io and computation
 * schedulers and the Android main-thread scheduler. DeliveryService creates a new instance
 * whenever it builds Sherlock, but each getter returns the same shared scheduler, so instances
 * hold no state.
 */
package in.calteria.delivery;

import in.calteria.sherlock.threading.SchedulersProvider;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Scheduler;

import io.reactivex.schedulers.Schedulers;

public final class SchedulersProviderImpl implements SchedulersProvider {
	@Override
	public Scheduler getIo() {
		Scheduler scheduler = Schedulers.io();
		Intrinsics.checkNotNullExpressionValue(scheduler, "io()");
		return scheduler;
	}

	@Override
	public Scheduler getComputation() {
		Scheduler scheduler = Schedulers.computation();
		Intrinsics.checkNotNullExpressionValue(scheduler, "computation()");
		return scheduler;
	}

	@Override
	public Scheduler getUi() {
		// Work scheduled here runs on the main looper, not on the IntentService worker thread.
		Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
		Intrinsics.checkNotNullExpressionValue(scheduler, "mainThread()");
		return scheduler;
	}
}
