package `in`.calteria.contactChooser

import android.provider.ContactsContract

/**
 * One phone number of a contact, with its type label; selected marks the chosen row.
 */
data class ContactInfo(
    val number: String,
    val contactType: String,
    var selected: Boolean
) {
    companion object {
        /**
         * Label for a ContactsContract phone type given as its number string ("1", "2", ...).
         */
        @JvmStatic
        fun getContactTypeString(type: String): String =
            when (type.toIntOrNull()) {
                ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> "Home"
                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> "Mobile"
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> "Work"
                ContactsContract.CommonDataKinds.Phone.TYPE_MAIN -> "Main"
                else -> "Other"
            }
    }
}
