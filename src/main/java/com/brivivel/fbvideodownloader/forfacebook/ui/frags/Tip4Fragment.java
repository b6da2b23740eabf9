/*
 * Fourth tip page: Tip1Fragment's layout and loading, with its own image.
 */
package com.brivivel.fbvideodownloader.forfacebook.ui.frags;

import com.brivivel.fbvideodownloader.forfacebook.R;

public class Tip4Fragment extends Tip1Fragment {
    @Override
    protected int getImageRes() {
        return R.drawable.img_tip_4;
    }
}
