/*
 * Wraps a CreateTaskRequest as one confirm-order intention value.
 */
package `in`.calteria.others.confirmorder

import `in`.calteria.others.http.CreateTaskRequest

data class UpfrontPricingClicked(val createTaskRequest: CreateTaskRequest): ConfirmOrderIntentions()
