/*
 * Turns vertical scrolling of a list into onHide and onShow calls. It keeps a visible flag and a
 * distance counted only in the direction that would toggle that flag.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {

    int scrollDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The test comes before dy is added. While visible, dy values of 10, 10 and 10 leave 30,
        // so onHide fires on the fourth event and the count resets.
        if (controlsVisible && scrollDistance > 25) {
            onHide();
            scrollDistance = 0;
            controlsVisible = false;
        } else if (!controlsVisible && scrollDistance < -25) {
            onShow();
            scrollDistance = 0;
            controlsVisible = true;
        }
        // Only accumulate scrolling in the direction that would toggle the state
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    public abstract void onHide();
    public abstract void onShow();
}
