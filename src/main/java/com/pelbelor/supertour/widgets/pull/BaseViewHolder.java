/*
 * Declares what each row holder must do: onBindViewHolder fills the row for a list position, and
 * onItemClick handles a tap on it.
 */
package com.pelbelor.supertour.widgets.pull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row of a BaseListFragment: it fills itself for a position and answers a tap on the row. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(int position);

    public abstract void onItemClick(View view, int position);
}
