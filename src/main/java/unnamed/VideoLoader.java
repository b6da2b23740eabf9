/*
 * Builds a list of media details for the files in a fixed folder on external storage, caching each
 * file's details in Hawk under its file name. The listener's onLoadStart runs before the scan, and
 * the scan runs in the background. The sorted list, or null, then goes to onVideosLoaded. Only
 * .mp4 and .mp3 files get details, and MP4s also get a JPEG thumbnail written to a private app
 * directory.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;

import com.brivivel.fbvideodownloader.forfacebook.model.DetailVideo;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class VideoLoader extends AsyncTask<Void, Void, List<DetailVideo>> {

    private Context context;
    private VideoLoadListener listener;

    public VideoLoader(Context context, VideoLoadListener listener) {
        this.context = context;
        this.listener = listener;

    }

    @Override
    protected void onPreExecute() {
        listener.onLoadStart();
    }

    @Override
    protected List<DetailVideo> doInBackground(Void... voids) {
        return loadVideosInBackground(voids);
    }

    @Override
    protected void onPostExecute(List<DetailVideo> DetailVideos) {
        publishVideos(DetailVideos);
    }

    protected List<DetailVideo> loadVideosInBackground(Void... voids) {
        return scanVideoFolder();
    }

    protected void publishVideos(List<DetailVideo> videoInSDList) {
        listener.onVideosLoaded(videoInSDList);
    }

    private List<DetailVideo> scanVideoFolder() {
        List<DetailVideo> DetailVideos = new ArrayList<DetailVideo>();
        // Without write permission the scan returns null rather than an empty list, so listeners
        // must handle null.
        if (!AppUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return null;
        }
        String folderPath = Environment.getExternalStorageDirectory() + File.separator + "FacebookVideos";
        File file = new File(folderPath);
        // A missing folder is created and the call returns null at once, since a new folder has
        // nothing to list.
        if (!file.exists()) {
            file.mkdirs();
            return null;
        }
        File[] pictures = file.listFiles();
        if (pictures != null && pictures.length > 0) {
            for (File file1 : pictures) {
                try {
                    String fileName = file1.getName();
                    int exIndex = fileName.lastIndexOf(".");
                    // A name without a dot makes lastIndexOf return -1 and substring throw; the
                    // catch below then skips that file.
                    String extension = fileName.substring(exIndex);

                    // Only files not yet cached in Hawk are read again
                    if (Hawk.get(fileName) == null) {
                        String fileFullPath = folderPath + File.separator + file1.getName();
                        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();

                        // Every uncached file is opened here before its extension is checked, and
                        // a file the retriever cannot read throws and is skipped.
                        metaRetriver.setDataSource(fileFullPath);
                        if (extension.equals(".mp4")) {
                            DetailVideo detailVideo = buildVideoDetail(fileName, fileFullPath, metaRetriver, file1);
                            Hawk.put(fileName, detailVideo);
                        }
                        if (extension.equals(".mp3")) {
                            DetailVideo detailVideo = buildAudioDetail(fileName, fileFullPath, metaRetriver, file1);
                            Hawk.put(fileName, detailVideo);
                        }
                        metaRetriver.release();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The second pass reads back from Hawk by current file name. Files that failed or are
            // neither .mp4 nor .mp3 drop out, and cache entries for files no longer in the folder
            // are not included.
            for (int i = 0; i < pictures.length; i++) {
                String name = pictures[i].getName();
                DetailVideo video = Hawk.get(name);
                if (video != null) {
                    DetailVideos.add(video);
                }
            }
            try {
                // Order comes from DetailVideo's own comparison; if sorting throws, the error is
                // logged and the list is still returned.
                Collections.sort(DetailVideos);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return DetailVideos;
        }
        // An empty folder, or listFiles returning null, also ends in null.
        return null;
    }

    private DetailVideo buildVideoDetail(String fileName, String fileFullPath, MediaMetadataRetriever metaRetriver, File file) {
        double length = file.length();
        long lastModified = file.lastModified();
        // The added date is the file's last-modified time, formatted with AppUtils's timestamp
        // format.
        String addedDate = AppUtils.createTimestampFormat().format(new Date(lastModified));

        String duration = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String mimetyple = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        // The bitrate in bits per second is integer-divided by 1024, so 2048000 becomes "2000
        // kbps". A missing or non-numeric value throws, and the caller's catch skips the file.
        String bitrate = Integer.parseInt(metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1024 + " kbps";
        String width = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String videoResolution = width + "x" + height;

        // The time is in microseconds, so this takes the frame nearest the start; the result may
        // be null.
        Bitmap originalBitmap = metaRetriver.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST);
        String imagePatch = saveThumbnail(originalBitmap, fileName);

        return new DetailVideo(fileName, bitrate, addedDate, duration, mimetyple, videoResolution,
                length, fileFullPath, imagePatch, DetailVideo.TYPE.VIDEO);
    }

    private DetailVideo buildAudioDetail(String fileName, String fileFullPath, MediaMetadataRetriever metaRetriver, File file) {
        double length = file.length();
        long lastModified = file.lastModified();
        String addedDate = AppUtils.createTimestampFormat().format(new Date(lastModified));

        String duration = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String mimetyple = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        String bitrate = Integer.parseInt(metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1024 + " kbps";

        // Audio entries get empty strings for resolution and thumbnail path.
        return new DetailVideo(fileName, bitrate, addedDate, duration, mimetyple, "", length, fileFullPath, "",
                DetailVideo.TYPE.AUDIO);
    }

    private String saveThumbnail(Bitmap bitmap, String fileName) {
        ContextWrapper cw = new ContextWrapper(context);
        // Private app directory holding the thumbnails
        File directory = cw.getDir("thumbnail", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir();
        }
        // The last extension is replaced with .jpg, so "clip.mp4" becomes "clip.jpg". A thumbnail
        // shares its media file's base name and overwrites any earlier one.
        fileName = fileName.substring(0, fileName.lastIndexOf(".")) + ".jpg";
        File mypath = new File(directory, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            if (bitmap != null)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // With a null bitmap the stream is still opened and closed, leaving an empty file.
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned whether or not the write succeeded.
        return directory.getPath() + File.separator + fileName;

    }

    /**
     * Both callbacks are invoked from onPreExecute and onPostExecute, so they run on the main
     * thread.
     */
    public interface VideoLoadListener {

        void onLoadStart();

        void onVideosLoaded(List<DetailVideo> DetailVideos);
    }
}
