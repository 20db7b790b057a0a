package util;

/**
 * Helper per comporre testi e percorsi.
 */
public final class HtmlUtil {

    // Unisce tre parti di un percorso, es. "/Android/data/" + package + "/cache"
    public static String concatPath(String first, String second, String third) {
        return first + second + third;
    }

    // Builder che parte dal testo dato, per accodarvi le altre parti
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
