package in.calteria.pillion.base;

public final class SphericalInterpolatorKt {
    private static final double MATH_CONSTANT = 1.0E-6d;
}
