// Stand-in for the looping pager library (not served here): a plain ViewPager, which shows the
// pages once instead of looping.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LoopingViewPager extends ViewPager {
    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
