// Stand-in for com.romandanylyk:pageindicatorview (com.rd, not served by the registry): one dot a ViewPager page, the current one filled.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    /**
     * These colours are fixed here, while the library lets the selected and unselected colours be
     * set.
     */
    private static final int SELECTED_COLOR = 0xFF616161;
    private static final int UNSELECTED_COLOR = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    private ViewPager pager;
    private PagerAdapter adapter;
    private AnimationType animationType = AnimationType.NONE;
    private int radius;
    private int selection;
    private float scrollPosition;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The AttributeSet only goes to View, so none of the library's own XML attributes (radius,
        // colours, animation type, pager) take effect here and must be set in code.
        radius = dpToPx(6);
    }

    /** SLIDE/WORM move the marked dot along while swiping; the others jump on selection. */
    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        invalidate();
    }

    public void setRadius(int radiusDp) {
        radius = dpToPx(radiusDp);
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(this);
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        pager = viewPager;
        adapter = viewPager.getAdapter();
        if (adapter != null) adapter.registerDataSetObserver(observer);
        viewPager.addOnPageChangeListener(this);
        selection = viewPager.getCurrentItem();
        scrollPosition = selection;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selection = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrollPosition = selection;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + contentWidth();
        int height = getPaddingTop() + getPaddingBottom() + 2 * radius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) return;
        float step = 4 * radius;
        float x0 = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth()) / 2f + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(UNSELECTED_COLOR);
        for (int i = 0; i < count; i++) canvas.drawCircle(x0 + i * step, y, radius, paint);
        // SLIDE and WORM both just slide the filled dot, and COLOR and SCALE get no transition at
        // all, unlike the library, which animates each type.
        boolean slides = animationType == AnimationType.SLIDE || animationType == AnimationType.WORM;
        float marked = Math.min(slides ? scrollPosition : selection, count - 1);
        paint.setColor(SELECTED_COLOR);
        canvas.drawCircle(x0 + marked * step, y, radius, paint);
    }

    private int contentWidth() {
        int count = getCount();
        return count == 0 ? 0 : count * 2 * radius + (count - 1) * 2 * radius;
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
