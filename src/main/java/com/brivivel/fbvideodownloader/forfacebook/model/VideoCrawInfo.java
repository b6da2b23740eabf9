/*
 * Holds one downloadable variant of a video: a resolution text, a size text and its link. Variants
 * sort from largest to smallest, by size when both have one, or else by pixel count.
 */
package com.brivivel.fbvideodownloader.forfacebook.model;

public class VideoCrawInfo implements Comparable<VideoCrawInfo> {

    private String resolution;
    private String size;
    private String downloadLink;

    public VideoCrawInfo(String resolution, String size, String downloadLink) {
        this.resolution = resolution;
        this.size = size;
        this.downloadLink = downloadLink;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSize() {
        return size;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    /**
     * Size texts are stripped to digits and dots, and KB values are divided by 1024. For example,
     * "500 KB" gives 0.49 and "2 MB" gives 2, so the 2 MB entry sorts first. If either size is
     * empty, "WxH" resolutions are compared by area instead: "1280x720" gives 921600. Parse errors
     * and other exceptions are caught and return 0, which leaves the two entries unordered.
     */
    @Override
    public int compareTo(VideoCrawInfo another) {

        try {
            if (!this.size.isEmpty() && !another.size.isEmpty()) {
                float thisSize = Float.valueOf(this.size.replaceAll("[^0-9.]", ""));
                float anotherSize = Float.valueOf(another.getSize().replaceAll("[^0-9.]", ""));

                if (this.size.toUpperCase().contains("KB")) {
                    thisSize /= 1024;
                }
                if (another.getSize().toUpperCase().contains("KB")) {
                    anotherSize /= 1024;
                }
                return Float.compare(anotherSize, thisSize);
            } else if (this.resolution.contains("x") && another.resolution.contains("x")) {

                String[] thisRes = this.resolution.split("x");
                String[] anotherRes = another.resolution.split("x");
                int thisIntRes = Integer.parseInt(thisRes[0]) * Integer.parseInt(thisRes[1]);
                int anotherIntRes = Integer.parseInt(anotherRes[0]) * Integer.parseInt(anotherRes[1]);

                return Integer.compare(anotherIntRes, thisIntRes);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
