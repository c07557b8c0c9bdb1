/*
 * Styling for a text span; every accessor returns a nullable boxed value or String.
 */
package in.calteria.slp.network.widgets.base;

public interface SpanInterface {
    Integer endSpan();

    String fontName();

    Double fontSize();

    Float lineSpacing();

    String spanColor();

    Integer startSpan();
}
