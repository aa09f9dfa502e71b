// Stand-in for com.ahmedbadereldin.videotrimmer.customVideoViews.TileView (video trimmer library, not served here).
package com.ahmedbadereldin.videotrimmer.customVideoViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view: the activity_video_trim(mer) layouts only hold it in their view bindings. */
public class TileView extends View {
    public TileView(Context context) { super(context); }

    public TileView(Context context, AttributeSet attrs) { super(context, attrs); }
}
