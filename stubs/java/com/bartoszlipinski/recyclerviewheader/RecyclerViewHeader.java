// Stand-in for com.bartoszlipinski.recyclerviewheader (not served by the registry): a header laid over the top of a RecyclerView
// that makes room above the first item and scrolls away with it.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {
    private RecyclerView recycler;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The header must already sit over the top edge of the recycler in the layout (e.g. both in a FrameLayout, header last). */
    public void attachTo(RecyclerView recyclerView, boolean headerAlreadyAligned) {
        // headerAlreadyAligned is ignored in this stub, which never moves views; the library
        // instead wraps the header and recycler itself when it is false.
        recycler = recyclerView;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) outRect.top = getHeight();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                View first = rv.getChildAt(0);
                boolean shown = first == null || rv.getChildAdapterPosition(first) == 0;
                setTranslationY(first == null ? 0 : shown ? rv.getLayoutManager().getDecoratedTop(first) : -getHeight());
                setVisibility(shown ? VISIBLE : INVISIBLE);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (recycler != null) {
            recycler.post(new Runnable() {
                @Override
                public void run() {
                    recycler.invalidateItemDecorations();
                }
            });
        }
    }
}
