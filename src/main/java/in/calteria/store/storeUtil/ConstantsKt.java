package in.calteria.store.storeUtil;

/**
 * File to hold store constants
 */
public final class ConstantsKt {
   /**
    * Longest allowed duration for the max cart tooltip animation.
    */
   public static final int MAX_CART_TOOLTIP_ANIMATION_DURATION = 450;
}
