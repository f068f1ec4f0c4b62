/*
 * Shows the list it was given, by reference; setDateString keeps only the day part, compared as
 * text with each DateEntity.date. Binding picks one background in priority order: signed (gps or
 * plain), then today's outline, then none. Taps give the listener the current position and the
 * whole list.
 */
package com.pelbelor.supertour.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.bean.DateEntity;

import java.util.List;

/**
 * The days of the sign-in calendar: a signed day (ischeck) is filled, green, or orange when it was
 * signed by location (is_gps); the day of the date string is outlined. Taps go to the listener.
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.DayHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<DateEntity> dataList);
    }

    private final Context context;
    private final List<DateEntity> data;
    /**
     * Stays empty until setDateString, so no day is outlined; the comparison uses equals, so "05"
     * and "5" differ.
     */
    private String day = "";
    private OnItemClickListener listener;

    public SignAdapter(Context context, List<DateEntity> data) {
        this.context = context;
        this.data = data;
    }

    /** The shown date, "yyyy-M-d": its day is outlined. */
    public void setDateString(String date) {
        // Keeps the text after the last dash, so a value ending in "-7" gives "7". A string
        // without a dash is kept whole, since lastIndexOf gives -1 and substring(0) follows; a
        // null date throws.
        day = date.substring(date.lastIndexOf('-') + 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(context).inflate(R.layout.item_sign_day, parent, false));
    }

    @Override
    public void onBindViewHolder(final DayHolder holder, int position) {
        DateEntity entity = data.get(position);
        holder.day.setText(entity.date);
        // A signed day keeps its signed look even when it is also the outlined day.
        if (entity.ischeck) {
            holder.day.setBackgroundResource(entity.is_gps ? R.drawable.sign_day_gps : R.drawable.sign_day_signed);
        } else if (day.equals(entity.date)) {
            holder.day.setBackgroundResource(R.drawable.sign_day_today);
        } else {
            // Resetting to 0 clears a background left on a recycled row; without it an unsigned
            // day could show another day's look.
            holder.day.setBackgroundResource(0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not at bind; the list passed is the same
                    // one the adapter shows.
                    listener.onItemClick(v, holder.getAdapterPosition(), data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView day;

        DayHolder(View itemView) {
            super(itemView);
            day = (TextView) itemView.findViewById(R.id.sign_day);
        }
    }
}
