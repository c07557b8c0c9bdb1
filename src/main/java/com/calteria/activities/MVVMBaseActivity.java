/*
 * Abstract activity base that ties Rx subscriptions and data loading to the lifecycle. Subclasses
 * implement loadData, which runs on every start, and register subscriptions through addDisposable.
 * Those subscriptions are cleared on stop, and the container is disposed on destroy.
 * findCachedView memoizes view lookups by id.
 */
package com.calteria.activities;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public abstract class MVVMBaseActivity extends BaseActivity {
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    private HashMap viewCache;

    public abstract String getScreenName();

    public abstract void loadData();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    public void onDestroy() {
        super.onDestroy();
        io.reactivex.disposables.CompositeDisposable compositeDisposable = mCompositeDisposable;
        compositeDisposable.dispose();
    }

    public void onStart() {
        super.onStart();
        // loadData runs after super.onStart(), on every start, not only the first.
        loadData();
    }

    public void onStop() {
        super.onStop();
        io.reactivex.disposables.CompositeDisposable compositeDisposable = mCompositeDisposable;
        // clear() runs on each stop and dispose() on destroy. Data is loaded again on the next start.
        compositeDisposable.clear();
    }

    /**
     * Call this only between onCreate and onDestroy. Before onCreate the container is null. After
     * dispose, RxJava's CompositeDisposable disposes any newly added item immediately.
     */
    public final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        io.reactivex.disposables.CompositeDisposable compositeDisposable = mCompositeDisposable;
        compositeDisposable.add(disposable);
    }

    /**
     * A null lookup is stored but reads back as a miss, so an absent id is searched again on each
     * call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
