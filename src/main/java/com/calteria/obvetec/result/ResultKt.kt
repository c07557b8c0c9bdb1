package com.calteria.obvetec.result

import androidx.lifecycle.MutableLiveData

/**
 * Null for Error, Loading, or a Success whose data is null.
 */
val <T : kotlin.Any> com.calteria.obvetec.result.Result<out T?>.data: T?
    get() = (this as? Result.Success)?.data

/**
 * Updates value of [liveData] if [Result] is of type [Result.Success]
 */
inline fun <T> Result<T?>.updateOnSuccess(liveData: MutableLiveData<T?>) {
    // Error and Loading leave liveData untouched, while a Success holding null sets it to null.
    if (this is Result.Success) liveData.setValue(data)
}

/**
 * Returns the [Result.Success.data] if this is an instance of [Result.Success]
 * and a given [defaultValue] otherwise.
 * If [Result.Success.data] is null, returns [defaultValue].
 */
inline fun <T> Result<T?>.successOr(defaultValue: T): T {
    // A Success holding null returns defaultValue, just as Error and Loading do.
    return (this as? Result.Success<T?>)?.data ?: defaultValue
}
