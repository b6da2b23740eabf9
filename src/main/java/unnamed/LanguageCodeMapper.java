/*
 * Maps a language's display name to its code for six listed names. Any other name, including one
 * in a different case, yields "en", and a null name throws NullPointerException.
 */
package unnamed;

public class LanguageCodeMapper {
    public static String toLanguageCode(String languageName) {
        switch (languageName) {
            case "English":
                return "en";
            case "Bahasa":
                return "in";
            case "\u0939\u093f\u0902\u0926\u0940":
                return "hi";
            case "Espa\u00f1ola":
                return "es";
            case "Portuguese":
                return "pt";
            case "Ti\u1ebfng Vi\u1ec7t":
                return "vi";
            default:
                return "en";
        }
    }
}
