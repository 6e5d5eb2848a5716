// Stand-in for com.github.chrisbanes:PhotoView (not served by the registry): an ImageView zoomed by pinching within its scale bounds.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends AppCompatImageView {
    private final ScaleGestureDetector detector;
    private float minimumScale = 1f;
    private float maximumScale = 3f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only pinch zoom is handled here, by scaling the whole view; the library's PhotoView also
        // pans, flings and zooms on double tap, and it scales its image matrix instead.
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setScale(getScaleX() * d.getScaleFactor());
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
        setScale(getScaleX());
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
        setScale(getScaleX());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    private void setScale(float scale) {
        scale = Math.max(minimumScale, Math.min(maximumScale, scale));
        setScaleX(scale);
        setScaleY(scale);
    }
}
