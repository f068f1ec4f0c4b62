/*
 * Cells are plain ImageViews built in code, with no layout file. Each bind has Glide load the URL
 * at its position and show a default image if the load fails. The listener is optional and read on
 * every tap, so it can be set at any time. The images list is held by reference, so changes to it
 * show only after a notify call.
 */
package com.pelbelor.supertour.gugu.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelbelor.supertour.R;

import java.util.List;

/**
 * The pictures of a gugu post as a grid of square cells; a tap goes to the listener with the
 * picture's position.
 */
public class GuGuGridRecyclerViewAdapter extends RecyclerView.Adapter<GuGuGridRecyclerViewAdapter.Cell> {
    private final Context context;
    private final List<String> images;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public GuGuGridRecyclerViewAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Cell onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // The height is a third of the screen width less 8 pixels, the two 4 px margins; for
        // example, a 1080 px wide screen gives 1080 / 3 - 8 = 352 px. The width is MATCH_PARENT,
        // so the grid's span count sets it, and cells come out square only with three columns
        // across the full width.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3 - 8;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        params.setMargins(4, 4, 4, 4);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Cell(image);
    }

    @Override
    public void onBindViewHolder(final Cell cell, int position) {
        Glide.with(context).load(images.get(position)).apply(new RequestOptions().error(R.drawable.default_img)).into((ImageView) cell.itemView);
        cell.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at tap time, so it gives the current position even after items move,
                    // and NO_POSITION (-1) during a pending layout change.
                    listener.onItemClick(v, cell.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Cell extends RecyclerView.ViewHolder {
        Cell(View itemView) {
            super(itemView);
        }
    }
}
