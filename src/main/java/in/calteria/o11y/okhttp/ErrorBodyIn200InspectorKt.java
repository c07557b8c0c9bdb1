/*
 * Declares an empty final class with no fields or methods.
 */
package in.calteria.o11y.okhttp;

public final class ErrorBodyIn200InspectorKt {}
