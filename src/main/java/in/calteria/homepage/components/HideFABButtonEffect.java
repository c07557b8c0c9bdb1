package in.calteria.homepage.components;

/**
 * Stateless effect held as one shared instance. No other instance can be created.
 */
public final class HideFABButtonEffect implements HomeEffect {
  public static final HideFABButtonEffect INSTANCE = new HideFABButtonEffect();

  private HideFABButtonEffect() {}
}
