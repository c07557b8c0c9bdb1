/*
 * A widget with an animation URL and a fallback image URL.
 */
package app.home;

public interface LottieFallbackWidget {
    abstract String lottieUrl();

    abstract String fallbackImageUrl();
}
