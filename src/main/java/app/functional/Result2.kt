package app.functional

sealed class Result2 {
    /** Represents a failed operation, e.g. throwing an exception */
    class Failure(val exception: Throwable) : Result2() {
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
    class Success(val value: Any?) : Result2() {
        override fun equals(other: Any?): Boolean {
            return this === other || other is Success && value == other.value
        }

        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun toString(): String = "Success(value=$value)"
    }


    /**
     * Failure passes its exception to leftOf and Success its value to rightOf, keeping Either's
     * rule that the left side is the error.
     */
    fun toEither(): Either {
        return when (this) {
            is Failure -> leftOf(this.exception)
            is Success -> rightOf(this.value)
        }
    }

    companion object
}
