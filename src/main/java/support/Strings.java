package support;

public abstract class Strings {
    /**
     * Gives fallback when value is null or empty, value otherwise.
     */
    public static String orDefault(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
