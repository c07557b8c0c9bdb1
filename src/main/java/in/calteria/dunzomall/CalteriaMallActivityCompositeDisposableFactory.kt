package `in`.calteria.dunzomall

import kotlin.jvm.functions.Function0
import tf.b_2

// Creates a fresh disposable container on each call.
private object CalteriaMallActivityCompositeDisposableFactory :

    Function0<b_2> by ::b_2
