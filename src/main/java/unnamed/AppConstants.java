package unnamed;

import android.os.Environment;

import java.io.File;

public class AppConstants {
    /**
     * Where downloads are saved; MainActivity lists this folder.
     */
    public static final String downloadDir =
            Environment.getExternalStorageDirectory() + File.separator + "FacebookVideos";
}
