/*
 * Effect asking for a task to be created from the wrapped request.
 */
package `in`.calteria.revampedothers

import `in`.calteria.others.http.CreateTaskRequest

data class CreateTaskEffect(
    val request : CreateTaskRequest
) : OthersEffect
