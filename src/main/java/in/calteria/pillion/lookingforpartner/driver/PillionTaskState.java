/*
 * Lists the states of a pillion task. Companion parses names leniently and checks whether a raw
 * state string still counts as active.
 */
package in.calteria.pillion.lookingforpartner.driver;

public enum PillionTaskState {

  // Looking for runner
  FINDING_RUNNER,

  // Auto cancel
  AUTO_CANCELLED,

  // assigned ride
  RUNNER_ASSIGNED,

  // rider started ride
  RUNNER_START_RIDE,

  // cancel
  RUNNER_CANCELLED,

  // success
  RUNNER_COMPLETED,

  USER_CANCELLED,

  UNKNOWN;

  public static final Companion Companion = new Companion();

  public static boolean isActive(String taskState) {
    return Companion.isActive(taskState);
  }

  public static final class Companion {

    private Companion() {}

    public final PillionTaskState safeValueOf(String value) {
      // valueOf throws on null or on an unknown name, and both cases map to UNKNOWN; for example,
      // "FOO" gives UNKNOWN.
      try {
        return PillionTaskState.valueOf(value);
      } catch (Exception ex) {
        return UNKNOWN;
      }
    }

    public final boolean isActive(String taskState) {
      // A state is active unless it exactly names one of these five end states. So null, "" and
      // "finding_runner" all count as active.
      return !RUNNER_CANCELLED.name().equals(taskState)
          && !AUTO_CANCELLED.name().equals(taskState)
          && !RUNNER_COMPLETED.name().equals(taskState)
          && !USER_CANCELLED.name().equals(taskState)
          && !UNKNOWN.name().equals(taskState);
    }
  }
}
