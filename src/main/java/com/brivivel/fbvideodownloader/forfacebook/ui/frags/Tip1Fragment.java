/*
 * Shows a single tip image: it inflates the shared tip layout and loads whichever drawable
 * getImageRes returns into that layout's image view, so a subclass changes only that one method to
 * show another picture.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.frags;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;

/**
 * Intro tip page that only shows one image; the other tips show their own image the same way.
 */
public class Tip1Fragment extends Fragment {
    /**
     * Subclasses override this hook; onCreateView calls it each time the view is built.
     */
    protected int getImageRes() {
        return R.drawable.img_tip_1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tip, container, false);

        ImageView imageView = v.findViewById(R.id.imv_tip);
        // Glide is given the fragment, so the load follows this fragment's lifecycle.
        Glide.with(this).load(getImageRes()).into(imageView);

        return v;
    }
}
