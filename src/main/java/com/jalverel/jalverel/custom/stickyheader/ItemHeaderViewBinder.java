/*
 * Binds ItemHeader entries in a sticky-header list. The adapter asks for the layout id and
 * inflates it. It then wraps the view in a ViewHolder, which looks up the title text view once. On
 * every bind, bindView copies the entry's prefix into that view.
 */
package com.jalverel.jalverel.custom.stickyheader;

import android.view.View;

import com.jalverel.jalverel.R;
import com.jalverel.jalverel.custom.MyTextView;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class ItemHeaderViewBinder extends ViewBinder<ItemHeader, ItemHeaderViewBinder.ViewHolder>
{

    @Override
    public ViewHolder provideViewHolder(View itemView)
    {
        return new ViewHolder(itemView);
    }

    /**
     * @param position dataList的下标
     * @param entity   具体的数据实体
     */
    @Override
    public void bindView(final StickyHeaderViewAdapter adapter, ViewHolder holder, int position, ItemHeader entity)
    {
        // This runs each time a header row is shown or reused, so the previous text is replaced,
        // not appended to.
        holder.tvPrefix.setText(entity.getPrefix());
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter)
    {
        return R.layout.sticky_header_main_list_layout;
    }

    static class ViewHolder extends ViewBinder.ViewHolder
    {
        MyTextView tvPrefix;

        public ViewHolder(View rootView)
        {
            super(rootView);
            // The lookup happens once per inflated row. The layout must contain a MyTextView with
            // the id stickyHeaderTitle, or the cast fails.
            this.tvPrefix = (MyTextView) rootView.findViewById(R.id.stickyHeaderTitle);
        }
    }
}
