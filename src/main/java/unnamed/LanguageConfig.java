package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class LanguageConfig {
    /**
     * Language code to the name shown in the language list, in list order.
     */
    public static final Map<String, String> languageNames = new LinkedHashMap<>();

    static {
        languageNames.put("en", "English");
        languageNames.put("in", "Bahasa");
        languageNames.put("hi", "\u0939\u093f\u0902\u0926\u0940");
        languageNames.put("es", "Espa\u00f1ola");
        languageNames.put("pt", "Portuguese");
        languageNames.put("vi", "Ti\u1ebfng Vi\u1ec7t");
    }
}
