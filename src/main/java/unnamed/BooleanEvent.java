package unnamed;

/**
 * EventBus message with one flag; LanguageAdapter posts it after a language change.
 */
public class BooleanEvent {
    private final boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
