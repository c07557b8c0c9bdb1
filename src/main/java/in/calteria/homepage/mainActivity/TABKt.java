/*
 * Holds private constants for indices zero through three, the same values as the TAB indices.
 */
package in.calteria.homepage.mainActivity;

public final class TABKt {

  private static final int ZEROTH_INDEX = 0;

  private static final int FIRST_INDEX = 1;

  private static final int SECOND_INDEX = 2;

  private static final int THIRD_INDEX = 3;

}
