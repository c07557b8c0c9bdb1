package com.calteria.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.calteria.user.R;

/**
 * Draws its children into an offscreen bitmap, then erases the corners with an alpha mask before
 * copying the result to the real canvas.
 */
public class RoundedCornerLayout extends FrameLayout {

    /** Corner radius default value in dp */
    private static final float CORNER_RADIUS = 10f;

    /** Corner radius in pixels */
    private float cornerRadius;

    /** Bitmap in which we define the rounded corner mask */
    private Bitmap maskBitmap;

    /** Paint used to draw on the canvas */
    private Paint paint;

    /** Paint used to draw on the mask */
    private Paint maskPaint;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private Bitmap createMask(int w, int h) {
        // Create a bitmap where we can draw using a Canvas
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);

        // Setup a Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);

        // Fill the transparent bitmap with a white rectangle
        canvas.drawRect(0f, 0f, w, h, paint);

        // Set xfermode to CLEAR
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Draw a transparent rounded rectangle on top of the white one
        RectF rect = new RectF(0f, 0f, w, h);
        // With CLEAR, the rounded interior becomes transparent again, so only the four corners of
        // the mask stay white.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        return bitmap;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This 10 dp default in pixels is replaced in the finally block below.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                CORNER_RADIUS, metrics);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundedCornerLayout, 0, 0);
        float cornerRadiusDp = 10f;
        try {

            // Read the corner radius as a dimension if one is defined,
            // otherwise as a float.
            cornerRadiusDp = a.getFloat(1, CORNER_RADIUS);
            // Attribute 0, read as a dimension, takes precedence. Otherwise attribute 1 is read as
            // a float, and 10 is used when neither is set.
            if (a.hasValue(0)) {
                cornerRadiusDp = a.getDimension(0, CORNER_RADIUS) / metrics.density;
            } else {
                cornerRadiusDp = a.getFloat(1, CORNER_RADIUS);
            }
        } finally {
            // The TypedArray is recycled even if a read throws. The radius is still converted from
            // whatever value cornerRadiusDp holds.
            a.recycle();

            // Convert DIP to pixels
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    cornerRadiusDp, metrics);
        }

        // Create a paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Create a paint for the mask
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // ViewGroups skip draw() by default, so without this the override below would never run.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {

        // A new full-size ARGB bitmap is allocated every frame. The mask is built at the current
        // canvas size and rebuilt whenever that size changes.
        try {
            // Create a bitmap
            Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);

            // Call FrameLayout.draw() to draw the children of this Layout
            super.draw(c);

            // Create the mask
            if (maskBitmap == null || maskBitmap.getWidth() != canvas.getWidth()
                    || maskBitmap.getHeight() != canvas.getHeight())
                maskBitmap = createMask(canvas.getWidth(), canvas.getHeight());
            // Apply mask
            c.drawBitmap(maskBitmap, 0f, 0f, maskPaint);

            // Draw the bitmap
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
        }catch(RuntimeException ex){
            // Failures such as createBitmap rejecting a zero width or height are swallowed, and
            // nothing is drawn that frame.
            ex.printStackTrace();
        }
    }

}
