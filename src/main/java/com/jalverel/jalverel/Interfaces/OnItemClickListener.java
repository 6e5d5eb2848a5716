/*
 * Callback for a tap on a list row, given the tapped view and the row's adapter position.
 */
package com.jalverel.jalverel.Interfaces;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
