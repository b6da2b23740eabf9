/*
 * Lists plan features, one row per title, with the icon at the same index in icons. Rows whose
 * title is null or empty are collapsed to zero size; the others are restored to full width and
 * wrapped height, since holders are reused between positions.
 */
package com.brivivel.fbvideodownloader.forfacebook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.fbvideodownloader.forfacebook.R;

public class PlanFeatureAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Drawable ids read at the same index as titles, only for rows with a non-empty title.
     */
    private int[] icons;
    private String[] titles;

    public PlanFeatureAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ep)
        ImageView ivIcon;
        @BindView(R.id.jo)
        TextView tvTitle;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.b3, parent, false);
        return new ItemHolder(view);
    }

    public void bindItem(ItemHolder holder, final int position) {
        String title = titles[position];
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Both visibility and size are changed so the empty row takes no space in the list.
        if (TextUtils.isEmpty(title)) {
            holder.itemView.setVisibility(View.GONE);
            lp.height = 0;
            lp.width = 0;
            holder.itemView.setLayoutParams(lp);
        } else {
            // A recycled holder may have been collapsed by an earlier empty title, so size and
            // visibility are reset here.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(lp);
            holder.tvTitle.setText(title);
            holder.ivIcon.setImageResource(icons[position]);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows titles alone, so icons must be at least as long wherever a title
        // is non-empty.
        return titles.length;
    }
}
