package unnamed;

/**
 * Told when a link's decode starts, and handed the item that its page yields.
 */
public interface SelectionListener {
    void onDecodeStart();
    void onDecodeSuccess(DownloadItem item, boolean autoDownload);
}
