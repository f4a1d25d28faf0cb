package com.garrolix.baseapplication.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrolix.baseapplication.R;

/**
 * Audio playback progress: a rectangle filled from the left up to now / max.
 */
public class SoundProgressBarView extends View {

    protected final Paint paint = new Paint();
    protected int max;
    protected int now;

    public SoundProgressBarView(Context context, AttributeSet attrs) {

        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.toolbar_soundbar));
    }

    /**
     * True when max differs from the given duration, i.e. when setMax must be called.
     */
    public boolean isMaxDifferent(int max) {

        return this.max != max;
    }

    public void setMax(int max) {

        this.max = max;
        invalidate();
    }

    public void setNow(int now) {

        this.now = now;
        invalidate();
    }

    protected float progressX() {

        return max > 0 ? getWidth() * Math.min(1f, (float) now / max) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.drawRect(0, 0, progressX(), getHeight(), paint);
    }
}
