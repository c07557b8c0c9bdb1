/*
 * Enumerates the two image contexts, each mapped to its hyphenated string value.
 */
package upload

import `in`.calteria.checkout.pojo.StringValues

enum class ImageContext : StringValues {
    CONTEXT_PRESCRIPTION_IMAGE {
        override fun getValue(): String = "prescription-image"
    },
    CONTEXT_CHAT_IMAGE {
        override fun getValue(): String = "chat-image"
    }
}
