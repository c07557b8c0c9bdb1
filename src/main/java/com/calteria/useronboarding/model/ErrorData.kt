package com.calteria.useronboarding.model

/**
 * Data related to login error.
 */
data class ErrorData(val errorMsg: String, val errorReason: String, val errorCode: String) {

    /**
     * Checks whether the error msg contains the "\a" marker.
     * Used to show email link for getting support .
     */
    fun addEmailSupport() : Boolean{
        // Matches a literal backslash followed by 'a', not a bell character.
        return errorMsg.contains("\\a")
    }


}
