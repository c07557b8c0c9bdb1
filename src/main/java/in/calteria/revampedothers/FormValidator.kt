/*
 * Decides whether an OthersModel can be submitted by matching the form's widgets to model fields.
 * Every condition starts as passing. isValidForm marks a condition failing only when a mandatory
 * widget's matching field is empty or null. It rejects the form if any condition failed.
 */
package `in`.calteria.revampedothers

import `in`.calteria.extensions.isNull
import `in`.calteria.home.http.CategorySelectorWidget
import `in`.calteria.home.http.LocationSelectorWidget
import `in`.calteria.home.http.MakeYourListWidget

object FormValidator {
    @JvmStatic
    fun getDefaultValidation(): LinkedHashMap<Conditions, Boolean> {
        return LinkedHashMap<Conditions, Boolean>().apply {
            Conditions.values().forEach { put(it, true) }
        }
    }

    fun isValidForm(model: OthersModel): Boolean {
        val conditionMap = getDefaultValidation()
        model.formData?.widgets?.forEach {
            // A null formData, an unmatched widget type or an unknown locationType leaves its
            // condition true. A later widget of the same kind overwrites an earlier result.
            when (it) {
                is CategorySelectorWidget -> {
                    conditionMap[Conditions.CATEGORY] = !(it.mandatory == true && model.categoryList.isEmpty())
                }
                is LocationSelectorWidget -> when (it.locationType) {
                    "DROP" -> conditionMap[Conditions.DROP] = !(it.mandatory == true && model.deliverAddress == null)
                    "PICKUP" -> conditionMap[Conditions.PICKUP] = !(it.mandatory == true && model.pickupAddress == null)
                }
                is MakeYourListWidget -> conditionMap[Conditions.TODO_LIST] = !(it.mandatory && model.todos.isEmpty())
            }
        }
        for (condition in conditionMap) {
            if (!condition.value) return false
        }
        return true
    }

    fun noFieldsExists(model: OthersModel): Boolean {
        return model.todos.isEmpty() && model.categoryList.isEmpty() && model.pickupAddress.isNull() && model.deliverAddress.isNull()
    }

    enum class Conditions {
        PICKUP, DROP, TODO_LIST, CATEGORY
    }
}
