/*
 * Shows audio playback progress as a vertical line at the same x where SoundProgressBarView would
 * end its fill. It keeps the parent's max, now and progressX and changes only the paint and the
 * drawing.
 */
package com.garrolix.baseapplication.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.garrolix.baseapplication.R;

/**
 * Audio playback progress as a vertical line at now / max.
 */
public class SoundProgressLineView extends SoundProgressBarView {

    public SoundProgressLineView(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Replaces the colour set by the parent constructor, which has already run.
        paint.setColor(ContextCompat.getColor(context, R.color.monograph_sound_layout_color));
        // The width is 2 dp in pixels. For example, density 3 gives a 6 px line.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // progressX gives 0 while max is 0 or less, so the line then sits at the left edge.
        float x = progressX();
        canvas.drawLine(x, 0, x, getHeight(), paint);
    }
}
