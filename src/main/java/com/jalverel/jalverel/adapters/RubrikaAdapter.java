/*
 * Lists categories as uppercase title rows in a RecyclerView and reports taps through an
 * OnItemClickListener. Each holder registers itself as the click handler for its whole row when it
 * is created. On a tap it forwards the tapped view and its current adapter position to whichever
 * listener was last passed to setOnItemClickListener. Taps made before any listener is set do
 * nothing.
 */
package com.jalverel.jalverel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverel.jalverel.Interfaces.OnItemClickListener;
import com.jalverel.jalverel.R;
import com.jalverel.jalverel.custom.MyTextView;
import com.jalverel.jalverel.objects.Category;

import java.util.List;

public class RubrikaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Category> itemList;
    Context mContext;
    OnItemClickListener mItemClickListener;
    int initialDrawable = R.mipmap.arrow_down;

    public class ViewHolderPoi extends RecyclerView.ViewHolder  implements View.OnClickListener{
        public MyTextView title;

        public ViewHolderPoi(View itemView) {
            super(itemView);
            title = (MyTextView) itemView.findViewById(R.id.rubrikaTitle);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time rather than captured at bind, so the index
            // follows later list changes. It can be RecyclerView.NO_POSITION (-1) while the row is
            // being removed.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getAdapterPosition());
            }

        }
    }

    private LayoutInflater mInflater;

    public RubrikaAdapter(Context context, List<Category> items) {
        this.mContext=context;
        this.itemList = items;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces any earlier listener. Passing null turns click reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.rubrika_title_layout_item, viewGroup, false);
        RecyclerView.ViewHolder vh;
        vh = new ViewHolderPoi(itemView);
        return vh;
    }

    /**
     * toUpperCase uses the default locale, so a title "novosti" shows as "NOVOSTI". A null title
     * would throw here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ViewHolderPoi) viewHolder).title.setText(itemList.get(position).getCategoryTitle().toUpperCase());
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
