package app.functional

import validation.Validation
import java.util.NoSuchElementException

/**
 * Represents a disjunction of two types. Think of it like "or". A value is either an [Either.Left] or [Either.Right] (but not both at the same time).
 * If [Either.Right] is used, then the operation was successful, and if [Either.Left] is used, there was some error.
 */
sealed class Either {
    class Left(val a: Any?) : Either() {
        override fun testLeft(): Boolean {
            return true
        }

        override fun testRight(): Boolean {
            return false
        }

        /**
         * Equal only to another Left with an equal payload, so Left(1) never equals Right(1).
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is Left && a == other.a
        }

        /**
         * A null payload hashes to 0, which keeps two Left(null) values consistent with equals.
         */
        override fun hashCode(): Int = a?.hashCode() ?: 0

        override fun toString(): String = "Left(a=${a})"

        companion object
    }

    class Right(val b: Any?) : Either() {
        override fun testLeft(): Boolean {
            return false
        }

        override fun testRight(): Boolean {
            return true
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is Right && b == other.b
        }

        override fun hashCode(): Int = b?.hashCode() ?: 0

        override fun toString(): String = "Right(b=${b})"

        companion object
    }

    /**
     * isLeft and isRight delegate to the subclass overrides, so exactly one of them is true for
     * any instance.
     */
    val isLeft: Boolean
        get() = testLeft()

    val isRight: Boolean
        get() = testRight()

    abstract fun testLeft(): Boolean
    abstract fun testRight(): Boolean

    fun toValidation(): Validation {
        return Validation(this)
    }

    companion object {
        fun left(a: Any?): Either {
            return Left(a)
        }

        fun right(b: Any?): Either {
            return Right(b)
        }
    }

    /**
     * Only Right yields its value, which may itself be null; Left always throws
     * NoSuchElementException.
     */
    fun getOrThrow(): Any? {
        return when (this) {
            is Left -> throw NoSuchElementException("Disjunction.Left")
            is Right -> this.b
        }
    }
}
