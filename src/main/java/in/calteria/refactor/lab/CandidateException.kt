package `in`.calteria.refactor.lab

/** Wraps the [candidate] raising [cause], this is just for internal distinction */
internal class CandidateException(cause: Throwable) : RuntimeException(cause)
