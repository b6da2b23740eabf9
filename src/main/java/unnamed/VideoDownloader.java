/*
 * Downloads a remote file into AppConstants.downloadDir through the system DownloadManager while a
 * DownloadVideoDialogV2 shows progress. startDownload sets up and shows the dialog, then enqueues
 * the request. It then starts a thread that queries that download by id and posts progress,
 * completion or a failure toast back to the UI thread. The dialog is shared by both threads:
 * dismissing it stops the polling, and its listener opens PlayVideoActivity or shares the finished
 * file. The context must be an Activity, because the poll thread casts it to reach the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.ui.activity.PlayVideoActivity;
import com.brivivel.fbvideodownloader.forfacebook.ui.dialog.DownloadVideoDialogV2;
import com.orhanobut.hawk.Hawk;

import java.io.File;

/**
 * Shows a progress dialog, enqueues the file with the system DownloadManager, then polls its
 * status on a background thread until it succeeds, fails, is removed or the dialog is dismissed.
 */
public class VideoDownloader {
    /**
     * Serves the dialog, the DownloadManager service, string resources and activity launches.
     */
    private Context context;

    public VideoDownloader(Context context) {
        this.context = context;
    }

    /**
     * uri is the remote source; videoName is both the file name under AppConstants.downloadDir
     * and the name shown in the dialog.
     */
    public void startDownload(Uri uri, String videoPath, String videoName, boolean isVideo) {
        DownloadVideoDialogV2 dialog = new DownloadVideoDialogV2(context, uri, isVideo);
        dialog.setFileInfo(videoPath, videoName);
        // Watching sends PLAY_VIDEO 1 with the file's name, path and type. playVideo instead sends
        // 0 with no file extras.
        dialog.setListener(new DownloadVideoDialogV2.ActionListener() {
            @Override
            public void onWatchRequested(String name, String path, boolean isVideo) {
                Intent intent = new Intent(context, PlayVideoActivity.class);
                intent.putExtra("PLAY_VIDEO", 1);
                intent.putExtra("NAME_VIDEO", name);
                intent.putExtra("PATH_VIDEO", path);
                intent.putExtra("TYPE_VIDEO", isVideo);
                context.startActivity(intent);
            }

            @Override
            public void onShareRequested(String path, String name) {
                AppUtils.shareFile(context, path, name);
            }
        });
        // The dialog starts at 0 percent and not completed, before any download status is known.
        dialog.setProgress(0);
        dialog.setCompleted(false);
        dialog.setVideoName(videoName);
        dialog.show();

        String mFolderSavePath = "file://" + AppConstants.downloadDir + File.separator;

        Uri destinationUri = Uri.parse(mFolderSavePath + videoName);

        try {
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationUri(destinationUri);
            // The system notification shows while the download runs and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            // This id is the only link between the enqueued request and the poll thread's queries.
            final long downloadId = downloadManager.enqueue(request);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // downloading turns false only on success; every other exit leaves through a
                    // break or a dismissed dialog.
                    boolean downloading = true;
                    // Poll the download status once a second until it completes or the dialog is closed
                    while (downloading && !dialog.isDismissed()) {
                        // A dismissed dialog only stops these queries; nothing here removes the
                        // enqueued download.
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);
                        // Each poll's cursor is closed when its turn ends.
                        try (Cursor cursor = downloadManager.query(q)) {

                            // A row that passes this check is pending, running, paused or
                            // successful; the status is read again below to pick out success.
                            if (cursor != null && cursor.moveToFirst()
                                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_FAILED) {
                                long bytesDownloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                long bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                                    downloading = false;
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.setProgress(100);
                                            dialog.setCompleted(true);
                                            // IS_RATE is stored as false only after the first
                                            // successful download, and an existing value is left
                                            // unchanged.
                                            if (Hawk.get("IS_RATE") == null) {
                                                Hawk.put("IS_RATE", false);
                                            }
                                        }
                                    });
                                    break;
                                }

                                // DownloadManager reports a total of -1 until the size is known.
                                // This guard keeps that case from producing a division by zero or
                                // a negative percentage.
                                if (bytesTotal > 0) {
                                    // The byte counts are read as longs, as DownloadManager keeps
                                    // them; 30,000,000 of 60,000,000 bytes gives 50.
                                    final int dl_progress = (int) (bytesDownloaded * 100L / bytesTotal);
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.setProgress(dl_progress);
                                        }
                                    });

                                }
                            }else {
                                // A null or empty cursor (the download was removed) or a failed
                                // download ends polling, closes the dialog and shows the
                                // R.string.aq message.
                                dialog.dismiss();
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, context.getResources().getString(R.string.aq), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                            }

                            // The sleep sits inside the try, so an exception thrown earlier in the
                            // turn skips it and the loop queries again at once.
                            Thread.sleep(1000);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(context, context.getResources().getString(R.string.ap), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens PlayVideoActivity with PLAY_VIDEO 0 and no file name, path or type.
     */
    public void playVideo() {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("PLAY_VIDEO", 0);
        context.startActivity(intent);
    }
}
