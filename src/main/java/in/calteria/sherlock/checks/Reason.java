package in.calteria.sherlock.checks;

/** Possible reason for test failure */
public enum Reason {
    NONCE,
    API_FAILURE,
    CANCELLED
}
