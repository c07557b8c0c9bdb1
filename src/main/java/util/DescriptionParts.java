package util;

/**
 * Two parts of a location description: the head before the first comma and the rest after it.
 */
public final class DescriptionParts {
    private final String first;
    private final String second;

    private DescriptionParts(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public static DescriptionParts of(String first, String second) {
        return new DescriptionParts(first, second);
    }
}
