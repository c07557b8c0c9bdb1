package com.calteria.activities

/**
 * Told each time the delivery instructions entered on checkout change.
 */
interface InstructionsListener {
    fun onInstructionsChanged(instructions: String)
}
