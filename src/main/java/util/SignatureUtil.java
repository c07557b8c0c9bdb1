package util;

/**
 * Two parts of a location description: the head before the first comma and the rest after it.
 */
public final class SignatureUtil {
    private final String first;
    private final String second;

    private SignatureUtil(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public static SignatureUtil of(String first, String second) {
        return new SignatureUtil(first, second);
    }
}
