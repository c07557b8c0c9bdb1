package `in`.calteria.dunzomall

import io.reactivex.disposables.CompositeDisposable

// Creates a fresh disposable container on each call.
private object CalteriaMallActivityCompositeDisposableFactory :

    () -> CompositeDisposable by ({ CompositeDisposable() })
