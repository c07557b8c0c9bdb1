/*
 * Lists six checkout actions. Each one overrides getValue from StringValues to return its
 * lower-case, underscore-joined name, such as apply_coupon for APPLY_COUPON.
 */
package `in`.calteria.checkout.pojo

enum class ActionStringConstants : StringValues {

    FINAL_CONFIRMATION {
        override fun getValue() = "final_confirmation"
    },
    APPLY_COUPON {
        override fun getValue() = "apply_coupon"
    },
    REMOVE_COUPON {
        override fun getValue() = "remove_coupon"
    },
    ADD_PRESCRIPTION {
        override fun getValue() = "add_prescription"
    },
    ADD_DROP_ADDRESS {
        override fun getValue() = "add_drop_address"
    },
    UPDATE_AGE_CONSENT {
        override fun getValue() = "update_age_consent"
    }
}
