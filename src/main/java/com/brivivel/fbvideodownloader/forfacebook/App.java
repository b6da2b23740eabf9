package com.brivivel.fbvideodownloader.forfacebook;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        // The browser opens the last address it showed, starting with the site's home page.
        if (Hawk.get("ADDRESS_BROWSE") == null) {
            Hawk.put("ADDRESS_BROWSE", "https://www.facebook.com/");
        }
    }
}
