/*
 * Mutable holder for one downloadable entry: title, description, URLs, file path, duration, size,
 * request headers and a format list, plus a selection flag. The constructor fills every string
 * with "" and each collection with an empty instance, so getters return null only after a setter
 * has been given null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadItem {
    private boolean selected;
    private String title;
    private String description;
    private String url;
    private String thumbnailUrl;
    private String filePath;
    private String duration;
    private String fileSize;
    private String[] extras;
    private HashMap<String, String> headers;
    private List<String> formats;

    public DownloadItem() {
        selected = false;
        title = "";
        description = "";
        url = "";
        thumbnailUrl = "";
        filePath = "";
        duration = "";
        fileSize = "";
        headers = new HashMap<>();
        formats = new ArrayList<>();
        // Two slots, both null until assigned.
        extras = new String[2];
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public List<String> getFormats() {
        return formats;
    }

    /**
     * setHeaders and setFormats keep the caller's own map or list rather than a copy, and
     * getFormats returns the stored list itself, so changes made on either side show through.
     */
    public void setFormats(List<String> formats) {
        this.formats = formats;
    }
}
