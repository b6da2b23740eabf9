/*
 * Lays out a list of videos as a grid of rows of three and, when ads are enabled, puts one ad slot
 * among them. A flat items list holds the videos plus a single AdPlaceholder; row position p
 * covers items indices 3p to 3p+2, and getItemViewType picks the ad row when one of those holds
 * the placeholder. Binding a cell turns its items index back into a videos index by subtracting
 * the ad offset, and listeners receive that index. Callers change the shared videos list, then
 * call refresh to rebuild items.
 */
package com.brivivel.fbvideodownloader.forfacebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivivel.fbvideodownloader.forfacebook.R;
import com.brivivel.fbvideodownloader.forfacebook.layout.SquareLayout;
import com.brivivel.fbvideodownloader.forfacebook.model.DetailVideo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.AppUtils;

public class GridVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_NORMAL = 111;
    private static final int ITEM_AD = 222;

    private Context context;
    private OnVideoClickListener listener;
    private ArrayList<DetailVideo> videos;
    /**
     * Videos in display order plus at most one AdPlaceholder; all grid indexing runs on this list,
     * not on videos.
     */
    private ArrayList<Object> items;

    public GridVideoAdapter(Context context, ArrayList<DetailVideo> videos, OnVideoClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.videos = videos;

        items = new ArrayList<>();
        items.addAll(videos);
        updateAdPlaceholder();
    }

    /**
     * Rebuilds items from videos, so the grid reflects any change made to the shared list since
     * the last call.
     */
    public void refresh() {
        items.clear();
        items.addAll(videos);
        updateAdPlaceholder();
        notifyDataSetChanged();
    }

    private void updateAdPlaceholder() {
        if (!AdManager.isAdEnabled(context)) return;

        if (items.isEmpty()) return;

        // Dropping any old slot first keeps a single placeholder. With 10 videos it lands at index
        // 5, the last cell of row 1; with 4 videos it is appended at index 4.
        items.remove(new AdPlaceholder());
        if (items.size() < 6) {
            items.add(new AdPlaceholder());
        } else {
            items.add(5, new AdPlaceholder());
        }
    }

    /**
     * Returns 1 for items indices at or after the placeholder, since those sit one place past
     * their videos index, and 0 otherwise or when ads are off.
     */
    private int adOffset(int position) {
        if (!AdManager.isAdEnabled(context)) return 0;

        return position >= items.indexOf(new AdPlaceholder()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType != ITEM_AD) {
            View view = inflater.inflate(R.layout.b0, parent, false);
            return new GridNormalViewHolder(view);
        }

        View view = inflater.inflate(R.layout.b1, parent, false);
        return new GridAdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_NORMAL) {
            GridNormalViewHolder gridNormalViewHolder = (GridNormalViewHolder) holder;
            bindChildItem(gridNormalViewHolder, gridNormalViewHolder.childItem1, position * 3);
            bindChildItem(gridNormalViewHolder, gridNormalViewHolder.childItem2, position * 3 + 1);
            bindChildItem(gridNormalViewHolder, gridNormalViewHolder.childItem3, position * 3 + 2);
        } else if (viewType == ITEM_AD) {
            GridAdViewHolder gridAdViewHolder = (GridAdViewHolder) holder;
            // An ad row fills only two cells from items; its third slot always shows the native
            // ad, whichever index the placeholder sits at.
            bindChildItem(gridAdViewHolder, gridAdViewHolder.childItem1, position * 3);
            bindChildItem(gridAdViewHolder, gridAdViewHolder.childItem2, position * 3 + 1);
            loadAd(gridAdViewHolder.childItemAdContainer);
        }
    }

    private void loadAd(ViewGroup container) {
        AdManager.loadNativeAd(context, "_ad_grid", container, R.layout.b5);
    }

    private void bindChildItem(RecyclerView.ViewHolder viewHolder, LinearLayout layout, int i) {
        // A cell is hidden when its index runs past items or holds the placeholder, as in the last
        // row of a partly filled grid.
        if (i < items.size() && !(items.get(i) instanceof AdPlaceholder)) {
            ((ViewGroup) layout.getParent()).setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            // With the placeholder at index 5, items index 7 maps to video 6.
            final int videoIndex = i - adOffset(i);

            RoundedImageView ivFrame = layout.findViewById(R.id.dn);
            TextView tvTime = layout.findViewById(R.id.jw);
            ImageView ivShare = layout.findViewById(R.id.b9);

            DetailVideo video = (DetailVideo) items.get(i);
            if (video.getType() == DetailVideo.TYPE.VIDEO) {
                Glide.with(layout)
                        .load(video.getPathThumbnail())
                        .into(ivFrame);
            } else {
                Glide.with(layout)
                        .load(R.drawable.a_)
                        .into(ivFrame);
            }
            // Duration is read as a numeric string of milliseconds; a non-numeric value makes
            // parseLong throw.
            tvTime.setText(formatDuration(Long.parseLong(video.getDuration())));

            // Listeners are set on every bind so a recycled cell reports its current video.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(videoIndex);
                }
            });

            layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(videoIndex);
                    return true;
                }
            });

            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.fadeOut(ivShare);
                    // The share icon reports the video index.
                    listener.onShareClick(videoIndex);
                }
            });
        } else {
            layout.setVisibility(View.GONE);

            // In an ad row the parent is hidden too when the previous index is past items or is
            // the placeholder. With 3 videos, items are v0, v1, v2, ad: index 3 hides only its
            // cell, while index 4 follows the placeholder and hides its parent.
            if (viewHolder instanceof GridAdViewHolder && (i - 1 >= items.size() || items.get(i - 1) instanceof AdPlaceholder)) {
                ((ViewGroup) layout.getParent()).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rows are items divided by three, rounded up; 11 items make 4 rows.
        int sizeItemNormal = items.size() / 3;
        if (items.size() % 3 != 0) {
            sizeItemNormal += 1;
        }
        return sizeItemNormal;
    }

    @Override
    public int getItemViewType(int i) {
        // Indices past the end are skipped, so a short last row can still be an ad row.
        for (int j = 0; j < 3; j++) {
            int index = i * 3 + j;
            if (index < items.size() && (items.get(index) instanceof AdPlaceholder)) {
                return ITEM_AD;
            }
        }
        return ITEM_NORMAL;
    }

    static class GridNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bv)
        LinearLayout childItem1;
        @BindView(R.id.bw)
        LinearLayout childItem2;
        @BindView(R.id.bx)
        LinearLayout childItem3;

        GridNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class GridAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ej)
        LinearLayout itemContainer;
        @BindView(R.id.bv)
        LinearLayout childItem1;
        @BindView(R.id.bw)
        LinearLayout childItem2;
        @BindView(R.id.by)
        SquareLayout childItemAdContainer;

        GridAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Turns milliseconds into mm:ss with minutes taken modulo 60, so hours are dropped: 3,725,000
     * ms gives 3725 s, 62 minutes and 5 seconds, shown as 02:05.
     */
    private String formatDuration(long duration) {
        duration = duration / 1000;
        long minutes = (duration / 60) % 60;
        long seconds = duration % 60;
        String ss = seconds < 10 ? "0" + seconds : "" + seconds;
        String mm = minutes < 10 ? "0" + minutes : "" + minutes;
        return mm + ":" + ss;
    }

    /**
     * Each callback receives the video's index in the videos list, already corrected for the ad
     * slot.
     */
    public interface OnVideoClickListener {
        void onItemClick(int i);
        void onItemLongClick(int i);
        void onShareClick(int i);
    }

    // All placeholders are equal, so remove/indexOf always find the single ad slot
    class AdPlaceholder {
        private AdPlaceholder() {

        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof AdPlaceholder;
        }
    }
}
