/*
 * Builds a string by appending a long value to a prefix.
 */
package app.dispatch;

public abstract class StringHelper {
    public static String withSuffix(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }
}
