/*
 * Sends a video's id, thumbnail and title to a fixed tracking endpoint as a multipart form POST on
 * a background thread, then logs the response body.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class VideoTracker extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
        return sendTrackingInBackground(params);
    }

    protected Void sendTrackingInBackground(String... params) {
        // Parameters must come in the order thumbnail, video id, title, and at least three are
        // needed; the form fields are added in a different order.
        postTrackingData(params[0], params[1], params[2]);
        return null;
    }

    private void postTrackingData(String thumb, String videoId, String title) {
        try {
            OkHttpClient client = new OkHttpClient();

            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("vid", videoId)
                    .addFormDataPart("thumb", thumb)
                    .addFormDataPart("title", title)
                    .build();

            Request request = new Request.Builder()
                    .url("https://access.example/tracking/fb")

                    .post(body)
                    .build();

            // execute blocks this background thread until the reply arrives. Only IOException is
            // caught, so other failures propagate out of the task.
            String status = client.newCall(request).execute().body().string();
            Log.d("RequestTask", "postVideoId: " + status);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
