/*
 * Carries the state of one conversation entry: identifiers, flags for whether it shows, opens or
 * can be edited, plus header and unread data, and is Serializable. Equality, hashing and toString
 * all use the same nine fields and leave out base_path, header, editableDisplayText, unreadCount
 * and containsMessage, so two entries that differ only in those compare equal and hash alike.
 */
package com.calteria.pojo

import java.io.Serializable

data class ConvData(
    var base_path: String?,
    var last_updated: Long? = 0,
    var mid: String? = "",
    var containers: String? = "",
    var isManualFlow: Boolean? = false,
    var forceShow: Boolean? = false,
    var editable: Boolean = true,
    var showChat: Boolean = false,
    var forceOpen: Boolean? = false,
    var convId: String = "",
    var header: ChatHeader? = null,
    var editableDisplayText: ChatDisableData? = null,
    var unreadCount: Int? = 0,
    var containsMessage: Boolean? = false
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // ConvData.
        if (javaClass != other?.javaClass) return false

        other as ConvData

        if (last_updated != other.last_updated) return false
        if (mid != other.mid) return false
        if (containers != other.containers) return false
        if (isManualFlow != other.isManualFlow) return false
        if (forceShow != other.forceShow) return false
        if (editable != other.editable) return false
        if (showChat != other.showChat) return false
        if (forceOpen != other.forceOpen) return false
        if (convId != other.convId) return false

        return true
    }

    // Every step after the first resets to 0 when mid is null
    override fun hashCode(): Int {
        // A null last_updated starts the hash at 0.
        var result = if (last_updated != null) last_updated!!.hashCode() else 0
        result = if (mid != null) 31 * result + mid!!.hashCode() else 0
        // When mid is non-null, a null containers, isManualFlow, forceShow or forceOpen
        // contributes 0 to the hash.
        result = if (mid != null) 31 * result + containers.hashCode() else 0
        result = if (mid != null) 31 * result + isManualFlow.hashCode() else 0
        result = if (mid != null) 31 * result + forceShow.hashCode() else 0
        result = if (mid != null) 31 * result + editable.hashCode() else 0
        result = if (mid != null) 31 * result + showChat.hashCode() else 0
        result = if (mid != null) 31 * result + forceOpen.hashCode() else 0
        // convId is added after the final multiply rather than folded in first; for example,
        // result 2 and a convId hash of 5 give 31 * 2 + 5 = 67.
        return if (mid != null) convId.hashCode() + 31 * result else 0
    }

    /**
     * Treats a null forceShow as false.
     */
    fun getForceSshow() = forceShow ?: false

    override fun toString(): String {
        return "ConvData(lastUpdated=$last_updated, mid='$mid', containers='$containers', isManual=$isManualFlow, forceShow=$forceShow, editable=$editable, showChat=$showChat, forceOpen=$forceOpen, convId='$convId')"
    }

}
