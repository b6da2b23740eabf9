/*
 * Installs a rounded outline provider, skipped below Lollipop where view outlines are unavailable.
 */
package unnamed

import android.os.Build
import android.view.View

fun View.setRoundedOutline(cornerRadius: Float) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        outlineProvider = RoundedOutlineProvider(cornerRadius)
    }
}
