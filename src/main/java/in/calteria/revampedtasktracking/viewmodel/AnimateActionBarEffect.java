package in.calteria.revampedtasktracking.viewmodel;

public final class AnimateActionBarEffect implements TaskEffect {
  /**
   * This effect holds no state, so one shared instance serves every use. The private constructor
   * stops any others being made.
   */
  public static final AnimateActionBarEffect INSTANCE = new AnimateActionBarEffect();

  private AnimateActionBarEffect() {
  }
}
