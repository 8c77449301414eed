package app.text;

/**
 * The mod's strings. Every key hides a string; translate returns the key itself, so nothing is
 * decoded here. setLocale records the chosen locale.
 */
public class LocaleStrings {
    private static final LocaleStrings INSTANCE = new LocaleStrings();

    private volatile String locale = "en";

    public static LocaleStrings getInstance() {
        return INSTANCE;
    }

    /** Returns the key unchanged (never null for a non-null key). */
    public String translate(String key) {
        return key;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }
}
