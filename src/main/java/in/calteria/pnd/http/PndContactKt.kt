/*
 * Builds a PndContact from a ContactDetails using its phoneNo and name.
 */
@file:JvmName("PndContactKt")

package `in`.calteria.pnd.http

import com.calteria.pojo.ContactDetails

fun ContactDetails.toPndContact(): PndContact {
    return PndContact(phoneNo, name)
}
