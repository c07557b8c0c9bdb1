package `in`.calteria.pillion.ridecharges

import com.calteria.utils.CalteriaUtils

class RandomUuidTaskIdGenerator(): TaskIdGenerator {
    override fun generateTaskId(): String {
        // Ids come from the app-wide task id generator rather than being generated here.
        return CalteriaUtils.generateTaskId()
    }
}
