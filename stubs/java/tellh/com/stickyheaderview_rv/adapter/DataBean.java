// Stand-in for com.github.TellH:RecyclerStickyHeaderView (not served by the registry): an item of a StickyHeaderViewAdapter.
package tellh.com.stickyheaderview_rv.adapter;

public abstract class DataBean {
    /** The row layout; also the view type that selects the ViewBinder registered for it. */
    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    /**
     * This stub never reads this, so no row sticks.
     */
    public abstract boolean shouldSticky();
}
