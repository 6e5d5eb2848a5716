// Stand-in for com.github.TellH:RecyclerStickyHeaderView (not served by the registry): inflates and binds each row with the ViewBinder
// registered for its layout (header pinning is not rebuilt).
package tellh.com.stickyheaderview_rv.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class StickyHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<? extends DataBean> data;
    private final SparseArray<ViewBinder> binders = new SparseArray<>();

    public StickyHeaderViewAdapter(List<? extends DataBean> data) {
        this.data = data;
    }

    public StickyHeaderViewAdapter RegisterItemType(ViewBinder<? extends DataBean, ? extends ViewBinder.ViewHolder> binder) {
        binders.put(binder.getItemLayoutId(this), binder);
        return this;
    }

    /** Empties the adapter's data list (the list given to the constructor). */
    public void clear(RecyclerView recyclerView) {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemLayoutId(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewBinder binder = binders.get(viewType);
        if (binder == null) throw new IllegalStateException("No ViewBinder registered for layout " + viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binder.provideViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).bindView(this, (ViewBinder.ViewHolder) holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
