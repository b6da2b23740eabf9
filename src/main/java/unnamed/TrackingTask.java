/*
 * Sends a video's id, thumbnail and short link as a multipart form POST to a fixed tracking
 * endpoint on a background thread. The response body is only logged, and nothing is returned to
 * the caller.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TrackingTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... strings) {
        return submitTracking(strings);
    }

    protected Void submitTracking(String... args) {
        // The arguments are positional: thumb first, then id, then short link.
        postTracking(args[0], args[1], args[2]);
        return null;
    }

    private void postTracking(String thumb, String id, String shortLink) {
        try {
            OkHttpClient client = new OkHttpClient();
            // The id goes in the "vid" field and the short link in the "title" field.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("vid", id)
                    .addFormDataPart("thumb", thumb)
                    .addFormDataPart("title", shortLink)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.example/tracking/fb")
                    .post(requestBody)
                    .build();
            // execute blocks until the response arrives, which this task can afford because it
            // runs off the UI thread. An IOException from the call or from reading the body is
            // only printed.
            Response response = client.newCall(request).execute();
            Log.d("RequestTask", "postVideoId: " + response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
