/*
 * Turns an optional floor value into display text: a single bare word gets the floor label in
 * front, and a value that already names a floor or has several words is kept as it is.
 */
package `in`.calteria.others

import `in`.calteria.extensions.isNotNullAndNotEmpty
import java.util.Locale

object AddressFloorNumberHelper {
        const val FLOOR = "Floor"

        /**
         * Returns an empty string when the extension check rejects the input; otherwise the !!
         * relies on that check having already ruled out null.
         */
        fun getFloorNumber(floor: String?): String {
            return when {
                floor.isNotNullAndNotEmpty() -> {
                    formatText(floor!!)
                }
                else -> ""
            }
        }

        private fun formatText(floor: String): String {
            return when {
                hasFloorText(floor) -> floor
                hasMultipleWords(floor) -> floor
                else -> {
                    "$FLOOR: $floor"
                }
            }
        }

        /**
         * Compares in lowercase with Locale.ROOT, so "2nd FLOOR" matches and is returned
         * unchanged.
         */
        private fun hasFloorText(floor: String): Boolean {
            return floor.lowercase(Locale.ROOT).contains(FLOOR.lowercase(Locale.ROOT))
        }

        /**
         * Splits on single spaces after trimming; "A Wing" gives 2 parts and is kept, while "3"
         * gives 1 and becomes "Floor: 3".
         */
        private fun hasMultipleWords(floor: String): Boolean {
            return floor.trim().split(" ").size > 1
        }
}
