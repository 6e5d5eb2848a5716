/*
 * A sticky-header data item carrying a text prefix. It tells the sticky-header adapter which
 * layout to inflate for it. It also asks to be pinned to the top of the list while scrolling.
 */
package com.jalverel.jalverel.custom.stickyheader;

import com.jalverel.jalverel.R;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * A category header row of the home news list.
 */
public class ItemHeader extends DataBean
{
    private String prefix;

    public ItemHeader(String prefix)
    {
        this.prefix = prefix;
    }

    public String getPrefix()
    {
        return prefix;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter)
    {
        return R.layout.sticky_header_main_list_layout;
    }

    @Override
    public boolean shouldSticky()
    {
        return true;
    }
}
