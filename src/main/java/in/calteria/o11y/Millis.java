/*
 * Wraps one long in a value object whose equality, hash and text all come from that long. The
 * static _impl helpers do the same work on a raw long, so callers can skip creating an object.
 */
package in.calteria.o11y;

public final class Millis {
  private final long value;

  private Millis(long value) {
    this.value = value;
  }

  public static final Millis box_impl(long v) {
    return new Millis(v);
  }

  /**
   * Returns its argument unchanged, with no checks, so zero and negatives pass through.
   */
  public static long constructor_impl(long value) {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    return equals_impl(value, other);
  }

  /**
   * Also false for null, since instanceof fails on null; for example, value 5 equals box_impl(5).
   */
  public static boolean equals_impl(long value, Object other) {
    if (!(other instanceof Millis)) {
      return false;
    }
    return value == ((Millis) other).unbox_impl();
  }

  public final long unbox_impl() {
    return value;
  }

  public static final boolean equals_impl0(long first, long second) {
    return first == second;
  }

  public static int hashCode_impl(long value) {
    return Long.hashCode(value);
  }

  public static String toString_impl(long value) {
    return "Millis(value=" + value + ")";
  }

  public final long getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    return hashCode_impl(value);
  }

  @Override
  public String toString() {
    return toString_impl(value);
  }
}
