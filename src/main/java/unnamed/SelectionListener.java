package unnamed;

/**
 * Receives each item's selection change, plus a separate signal when the selection is cleared.
 */
public interface SelectionListener {
    void onSelectionCleared();
    void onItemSelectionChanged(DownloadItem item, boolean selected);
}
