package `in`.calteria.refactor.lab

/** Wraps the [control] raising [cause], this is just for internal distinction */
internal class ControlException(cause: Throwable) : RuntimeException(cause)
