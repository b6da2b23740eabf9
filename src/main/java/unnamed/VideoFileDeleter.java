package unnamed;

import com.brivivel.fbvideodownloader.forfacebook.model.DetailVideo;
import com.orhanobut.hawk.Hawk;

import java.io.File;

public class VideoFileDeleter {
    public static void deleteVideo(DetailVideo detailVideo) {
        if (detailVideo == null)
            return;

        File rawVideo = new File(detailVideo.getPath());
        File rawThumbnail = new File(detailVideo.getPathThumbnail());

        // Short-circuit: the thumbnail is deleted only after the video, and the Hawk entry is
        // removed only when both deletions succeed. Audio has no thumbnail (empty path).
        if (rawVideo.delete() && (detailVideo.getPathThumbnail().isEmpty() || rawThumbnail.delete()))
            Hawk.delete(detailVideo.getName());
    }
}
