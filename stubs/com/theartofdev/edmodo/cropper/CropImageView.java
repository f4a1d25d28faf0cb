// Stand-in for CropImageView (edmodo android-image-cropper), used because that library is not served here.
// It has only what CameraFlowActivity calls: it shows the image fitted into the view with its crop window (the
// whole image until a drag across the image spans a new one) and gives the image cut to that window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {

    private Bitmap bitmap;
    private final Rect window = new Rect();
    private final Paint paint = new Paint();
    private float downX, downY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /** The part of the image inside the crop window. */
    public Bitmap getCroppedImage() {
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, window.left, window.top, window.width(), window.height());
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private float left() {
        return (getWidth() - bitmap.getWidth() * scale()) / 2;
    }

    private float top() {
        return (getHeight() - bitmap.getHeight() * scale()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.save();
        canvas.translate(left(), top());
        canvas.scale(scale(), scale());
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStrokeWidth(2 / scale());
        canvas.drawRect(window, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = (event.getX() - left()) / scale();
        float y = (event.getY() - top()) / scale();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            return true;
        }
        // The window spans from where the drag started to where it is, inside the image, at least 1 px.
        int l = clamp(Math.min(downX, x), bitmap.getWidth() - 1);
        int t = clamp(Math.min(downY, y), bitmap.getHeight() - 1);
        window.set(l, t, Math.max(l + 1, clamp(Math.max(downX, x), bitmap.getWidth())),
                Math.max(t + 1, clamp(Math.max(downY, y), bitmap.getHeight())));
        invalidate();
        return true;
    }

    private static int clamp(float value, int max) {
        return Math.max(0, Math.min(max, Math.round(value)));
    }
}
