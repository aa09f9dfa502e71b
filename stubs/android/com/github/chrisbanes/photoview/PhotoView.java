// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x, not served here).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView that, while zoomable, scales with a pinch between 1x and 3x. */
public class PhotoView extends ImageView {
    private boolean zoomable = true;
    private final ScaleGestureDetector detector = new ScaleGestureDetector(getContext(),
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector g) {
                    float s = Math.max(1f, Math.min(3f, getScaleX() * g.getScaleFactor()));
                    setScaleX(s);
                    setScaleY(s);
                    return true;
                }
            });

    public PhotoView(Context context) { super(context); }

    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Turning zoom off also resets the view to its normal size. */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable) return super.onTouchEvent(event);
        detector.onTouchEvent(event);
        return true;
    }
}
