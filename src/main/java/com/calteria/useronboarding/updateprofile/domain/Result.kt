/*
 * Represents an outcome as success carrying any data, as failure with a nullable message, or as
 * loading.
 */
package com.calteria.useronboarding.updateprofile.domain

sealed class Result {
    data class Success<out T>(val data: T): Result()
    data class Failure(val error: String?): Result()
    object Loading: Result()
}
