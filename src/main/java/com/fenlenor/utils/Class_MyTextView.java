package com.fenlenor.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the app's font, assets/fonts/OpenSans-Light.ttf, keeping the bold/italic style set
 * in the layout. Falls back to the default font if the asset cannot be loaded.
 */
public class Class_MyTextView extends AppCompatTextView {
    private static Typeface typeface;

    public Class_MyTextView(Context context) {
        super(context);
        init();
    }

    public Class_MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Class_MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Light.ttf");
            }
            setTypeface(typeface, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
