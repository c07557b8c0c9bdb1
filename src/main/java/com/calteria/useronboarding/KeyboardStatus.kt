/*
 * Pairs a measured keyboard gap height with whether it counts as open.
 */
package com.calteria.useronboarding

class KeyboardStatus(val height: Int, val state: State) {
    enum class State {
        OPEN, CLOSE
    }
}
