package in.calteria.sherlock.checks;

/** Possible statuses of device in SafetyNet test */
public enum DeviceStatus {
    CTS_PROFILE_MATCH,
    BASIC_INTEGRITY
}
