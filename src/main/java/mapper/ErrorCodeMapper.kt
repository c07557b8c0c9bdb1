package mapper

/**
 * Turns the byte count that an image load reports into the size sent with image analytics, in
 * whole kilobytes rounded up. A negative count gives 0.
 */
object ErrorCodeMapper {

    private const val BYTES_PER_KB = 1024L

    fun fromCode(code: Int): Long {
        if (code <= 0) return 0L
        return (code + BYTES_PER_KB - 1) / BYTES_PER_KB
    }
}
