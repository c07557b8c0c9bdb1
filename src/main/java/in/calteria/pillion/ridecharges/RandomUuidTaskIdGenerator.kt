package `in`.calteria.pillion.ridecharges

import tracking.AppTracker

class RandomUuidTaskIdGenerator(): TaskIdGenerator {
    override fun generateTaskId(): String {
        // Ids come from the shared AppTracker instance rather than being generated here.
        return AppTracker.getInstance().generateTaskId()
    }
}
