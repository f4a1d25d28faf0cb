package com.garrolix.baseapplication.util.view;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * CustomFontTextView that shrinks its text size, one pixel at a time, until the text fits its
 * bounds. The size from XML is the largest; MIN_SP the smallest.
 */
public class AutoResizeTextView extends CustomFontTextView {

    private static final float MIN_SP = 8f;
    private float maxSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        maxSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        maxSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        resize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {

        super.onTextChanged(text, start, before, after);
        resize();
    }

    private void resize() {

        int w = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int h = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // maxSize is 0 while the TextView constructor sets the first text.
        if (maxSize <= 0 || w <= 0 || h <= 0) return;
        CharSequence text = getText();
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_SP, getResources().getDisplayMetrics());
        int lines = getMaxLines();
        TextPaint paint = new TextPaint(getPaint());
        float size = maxSize;
        while (size > min) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, w).build();
            if (layout.getHeight() <= h && (lines < 0 || layout.getLineCount() <= lines)) break;
            size--;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, min));
    }
}
