package unnamed;

/**
 * EventBus message telling a dialog whether to close; LanguageAdapter posts true.
 */
public class DismissEvent {
    private final boolean dismiss;

    public DismissEvent(boolean dismiss) {
        this.dismiss = dismiss;
    }

    public boolean shouldDismiss() {
        return dismiss;
    }
}
