package com.garrolix.baseapplication.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrolix.baseapplication.R;

/**
 * Segmented selector: count equal segments with labels, one selected. A tap selects the segment
 * under it and then calls the OnClickListener.
 */
public class FragmentedButton extends View {

    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] labels = new String[0];
    private int count;
    private int selected;

    public FragmentedButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        border.setColor(ContextCompat.getColor(context, R.color.fragmentedButtonBorder));
        border.setStrokeWidth(getResources().getDisplayMetrics().density);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void set(int count, String[] labels) {

        this.count = count;
        this.labels = labels;
        invalidate();
    }

    public void setSelected(int index) {

        selected = index;
        invalidate();
    }

    public int getSelected() {

        return selected;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (count > 0 && event.getAction() == MotionEvent.ACTION_UP) {
            setSelected(Math.max(0, Math.min(count - 1, (int) (event.getX() * count / getWidth()))));
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (count <= 0) return;
        float w = (float) getWidth() / count;
        float h = getHeight();
        float textY = h / 2 - (text.descent() + text.ascent()) / 2;
        for (int i = 0; i < count; i++) {
            border.setStyle(i == selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawRect(i * w, 0, (i + 1) * w, h, border);
            text.setColor(ContextCompat.getColor(getContext(), i == selected ? R.color.fragmentedButtonTextFilled : R.color.fragmentedButtonTextEmpty));
            if (i < labels.length) canvas.drawText(labels[i], i * w + w / 2, textY, text);
        }
    }
}
