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
 * Intro tip page that only shows one image.
 */
public class Tip2Fragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tip_2, container, false);

        ImageView imageView = (ImageView) v.findViewById(R.id.imv_tip);
        Glide.with(this).load(R.drawable.img_tip_2).into(imageView);

        return v;
    }
}
