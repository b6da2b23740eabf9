/*
 * An immutable record of one saved media file: its name, bitrate, date, duration, MIME type,
 * resolution, numeric size, file path, thumbnail path and whether it is video or audio. It is
 * Serializable, so it can be placed in Intent extras or a Bundle. Its natural order is by date, in
 * reverse.
 */
package com.brivivel.fbvideodownloader.forfacebook.model;

import java.io.Serializable;

public class DetailVideo implements Serializable, Comparable<DetailVideo> {

    private static final String TAG = "DetailVideo";
    private String name;
    private String bitrate;
    private String date;
    private String duration;
    private String mimeType;
    private String resolution;
    private double size;
    private String path;
    private String pathThumbnail;
    private TYPE type;

    public DetailVideo(String name, String bitrate, String date, String duration, String mimeType, String resolution,
                       double size, String path, String pathThumbnail, TYPE type) {
        this.name = name;
        this.bitrate = bitrate;
        this.date = date;
        this.duration = duration;
        this.mimeType = mimeType;
        this.resolution = resolution;
        this.size = size;
        this.path = path;
        this.pathThumbnail = pathThumbnail;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getBitrate() {
        return bitrate;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getResolution() {
        return resolution;
    }

    public double getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public String getPathThumbnail() {
        return pathThumbnail;
    }

    public TYPE getType() {
        return type;
    }

    /**
     * Compares the date strings character by character with the arguments swapped, so the greater
     * date string sorts first: a date of "b" comes before "a". A null argument returns 1.
     */
    @Override
    public int compareTo(DetailVideo another) {
        if (another == null) return 1;
        // sort by date reverse
        return another.getDate().compareTo(getDate());
    }

    /**
     * Tells a video entry from an audio-only one.
     */
    public enum TYPE {
        VIDEO,
        AUDIO
    }
}
