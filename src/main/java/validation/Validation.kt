package validation

import app.functional.Either

/**
 * The outcome of a check, read from an Either: a Right is a valid value and a Left the error.
 */
class Validation(val either: Either) {

    val isValid: Boolean
        get() = either.isRight
}
