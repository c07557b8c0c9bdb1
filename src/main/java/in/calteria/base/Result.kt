/*
 * Result pairs nullable data with a status and an optional throwable, and is built through the
 * companion factories.
 */
package `in`.calteria.base

/**
 *
 * Wraps data with its loading, success or error status and the error's throwable
 *
 */
data class Result<out T>(val status: Status, val data: T?, val throwable: Throwable?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {

        fun <T> success(data: T?): Result<T> =
            Result(Status.SUCCESS, data, null)

        /**
         * Error results carry no data, so resultLiveData calls the constructor directly to keep
         * the database data alongside the error.
         */
        fun <T> error(throwable: Throwable?): Result<T> =
            Result(
                Status.ERROR,
                null,
                throwable
            )

        /**
         * Data defaults to null, so loading() carries nothing.
         */
        fun <T> loading(data: T? = null): Result<T> =
            Result(
                Status.LOADING,
                data,
                null
            )
    }
}
