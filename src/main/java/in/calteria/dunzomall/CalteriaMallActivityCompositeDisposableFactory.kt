package `in`.calteria.dunzomall

import kotlin.jvm.functions.Function0
import io.reactivex.disposables.CompositeDisposable

// Creates a fresh disposable container on each call.
private object CalteriaMallActivityCompositeDisposableFactory :

    Function0<CompositeDisposable> by ::CompositeDisposable
