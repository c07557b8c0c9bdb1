package safety

/**
 * The safety section: its header and its cards.
 */
interface SafetyCheckData {
    fun header(): SafetyHeader

    fun list(): List<SafetyInfoCards>
}
