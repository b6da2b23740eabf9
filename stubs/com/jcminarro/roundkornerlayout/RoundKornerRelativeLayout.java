// Stand-in for the rounded-corner layout library (not served here): a RelativeLayout whose
// content and outline are clipped to rounded corners with the app's RoundedClip.
package com.jcminarro.roundkornerlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import kotlin.Unit;
import unnamed.RoundedClip;
import unnamed.ViewOutlinesKt;

public class RoundKornerRelativeLayout extends RelativeLayout {
    private static final float CORNER_RADIUS_DP = 8f;

    private final RoundedClip clip;

    public RoundKornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        clip = new RoundedClip(radius);
        ViewOutlinesKt.setRoundedOutline(this, radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.setSize(w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.drawClipped(canvas, c -> {
            super.dispatchDraw(c);
            return Unit.INSTANCE;
        });
    }
}
