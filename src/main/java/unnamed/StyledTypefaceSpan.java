/*
 * Span that draws text in a fixed color and typeface and measures it with the typeface alone.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;
    private final int color;

    public StyledTypefaceSpan(String family, Typeface typeface, int color) {
        super(family);
        this.typeface = typeface;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        applyTypefaceStyle(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypefaceStyle(paint, typeface);
    }

    @Override
    public int getSpanTypeId() {
        return super.getSpanTypeId();
    }

    // Fakes bold/italic that the paint had but the new typeface lacks
    private static void applyTypefaceStyle(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
        // These are the style bits the paint had before but the new typeface lacks. An old
        // BOLD_ITALIC paint with a NORMAL typeface gives fake 3, so both fake bold and a -0.25
        // skew apply. An old BOLD paint with a BOLD typeface gives 0, and nothing is faked.
        int fake = oldStyle & ~tf.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}
