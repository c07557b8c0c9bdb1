package app.functional

import arrow.core.Either

sealed class Result2<out T> {
    /** Represents a failed operation, e.g. throwing an exception */
    class Failure(val exception: Throwable) : Result2<Nothing>() {
        override fun equals(other: Any?): Boolean {
            return this === other || other is Failure && exception == other.exception
        }

        /**
         * The exception is non-null, so no null guard is needed here.
         */
        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure(exception=$exception)"
    }
    /** Represents a successful operation with a given return value */
    class Success<out T>(val value: T) : Result2<T>() {
        override fun equals(other: Any?): Boolean {
            return this === other || other is Success<*> && value == other.value
        }

        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun toString(): String = "Success(value=$value)"
    }


    /**
     * Failure passes its exception to Either.Left and Success its value to Either.Right, keeping Either's
     * rule that the left side is the error.
     */
    fun toEither(): Either<Throwable, T> {
        return when (this) {
            is Failure -> Either.Left(this.exception)
            is Success -> Either.Right(this.value)
        }
    }

    companion object
}
