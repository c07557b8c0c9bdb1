/*
 * Models a pillion task's lifecycle state and turns raw state strings into it, with anything
 * unrecognised becoming UNKNOWN.
 */
package `in`.calteria.pillion.lookingforpartner.driver

enum class CalteriaPillionTaskState {
    CANCELLED,
    COMPLETED,
    ACTIVE,
    PILLION_AUTO_CANCELLED,
    UNKNOWN;

    fun isCancelled(): Boolean {
        return this == CANCELLED;
    }

    companion object {
        /**
         * Matches the exact, case-sensitive constant name, so "ACTIVE" gives ACTIVE but "active"
         * gives UNKNOWN. PILLION_AUTO_CANCELLED is never returned from here.
         */
        fun state(state: String): CalteriaPillionTaskState {
            return when {
                (state == CANCELLED.toString()) -> {
                    CANCELLED
                }

                (state == COMPLETED.toString()) -> {
                    COMPLETED
                }

                (state == ACTIVE.toString()) -> {
                    ACTIVE
                }

                // An auto-cancelled pillion task is reported as cancelled
                (state == PILLION_AUTO_CANCELLED.toString()) -> {
                    CANCELLED
                }

                else -> {
                    UNKNOWN
                }
            }
        }

        fun unknown(): CalteriaPillionTaskState {
            return UNKNOWN;
        }
    }
}
