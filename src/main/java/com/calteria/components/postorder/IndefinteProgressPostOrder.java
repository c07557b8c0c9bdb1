/*
 * Draws a row of rounded bars and fills them one after another in a loop, as an indeterminate
 * progress indicator. Attaching to a window sets the two fill colours, converts the bar sizes from
 * dp and starts an endlessly repeating 400 ms animation whose only job is to invalidate the view
 * each frame. Each repeat advances animationPosition, and onDraw fills every bar up to that index
 * with the second colour, wrapping back to the first bar once the row is full.
 */
package com.calteria.components.postorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class IndefinteProgressPostOrder extends View {

    /**
     * Bar width and the gap after it are in dp and are converted to pixels in onAttachedToWindow.
     */
    int RECTANGLE_WIDTH = 16;
    int RECTANGLE_HEIGHT = 3;
    int MARGIN_BETWEEN = 8;
    int widthPixels;
    int recWidthInPixels;
    int recPlusMarginInPixels;
    int noOfRec;
    /**
     * Index of the last filled bar; it starts at 0, so the first bar is filled from the start.
     */
    int animationPosition;

    Paint greyPaint;
    Paint greenPaint;

    public IndefinteProgressPostOrder(Context context) {
        super(context);

        greyPaint = new Paint();
        greenPaint = new Paint();
        animationPosition = 0;
        widthPixels = 1000;
        recWidthInPixels = 100;
        recPlusMarginInPixels = 120;
        noOfRec = 5;
    }

    public IndefinteProgressPostOrder(Context context, AttributeSet attrs) {
        super(context, attrs);

        greyPaint = new Paint();
        greenPaint = new Paint();
        animationPosition = 0;
        widthPixels = 1000;
        recWidthInPixels = 100;
        recPlusMarginInPixels = 120;
        noOfRec = 5;
    }

    public IndefinteProgressPostOrder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        greyPaint = new Paint();
        greenPaint = new Paint();
        animationPosition = 0;
        widthPixels = 1000;
        recWidthInPixels = 100;
        recPlusMarginInPixels = 120;
        noOfRec = 5;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        widthPixels = getWidth();
        // Bar count is recomputed from the current width on every draw. Example: 600 px wide with
        // a 48 px step gives 12 bars; a trailing partial step is dropped by integer division.
        noOfRec = (int) (widthPixels / (recPlusMarginInPixels));
        createRects(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        greyPaint.setColor(Color.parseColor("#E7E8EB"));
        greyPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor(Color.parseColor("#00D290"));
        greenPaint.setStyle(Paint.Style.FILL);
        recWidthInPixels = dpToPx(RECTANGLE_WIDTH, getContext());
        recPlusMarginInPixels = dpToPx((RECTANGLE_WIDTH + MARGIN_BETWEEN), getContext());

        startAnimation();
    }

    private void createRects(Canvas canvas) {
        RectF rectangle ;
        for (int i = 0; i < noOfRec; i++) {
            // Each bar starts one step (bar plus gap) after the previous one; with a 48 px step
            // and a 32 px bar, bar 2 spans 96 to 128 px, and every bar is 3 dp tall.
            rectangle = new RectF(recPlusMarginInPixels * i,
                    0,
                    recPlusMarginInPixels * i + recWidthInPixels,
                    dpToPx(3, getContext()));

            // Bars at or before animationPosition get the second colour; position 3 fills bars 0
            // to 3 and leaves the rest in the first colour.
            if (animationPosition >= i) {
                canvas.drawRoundRect(rectangle, 10, 10, greenPaint);
            } else {
                canvas.drawRoundRect(rectangle, 10, 10, greyPaint);
            }


        }

    }


    public static int dpToPx(int dp, Context context) {
        if (context == null) {
            return 0;
        }
        // Scales by the screen's horizontal dpi over the 160 dpi baseline and rounds; a null
        // context gives 0. Example: 24 dp at 320 xdpi becomes 48 px.
        return (int) (Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT)));
    }

    public static int height(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static int width(Context context) {
        if (context == null) {
            return 0;
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    private void startAnimation() {
        BounceAnimation bounceAnimation = new BounceAnimation();
        bounceAnimation.setDuration(400);
        bounceAnimation.setRepeatCount(Animation.INFINITE);
        bounceAnimation.setInterpolator(new LinearInterpolator());

        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) {
                animationPosition++;
                // Wraps back to the first bar after the last one; if the width fits no bar,
                // noOfRec is 0 and the index resets on every repeat.
                if (animationPosition >= noOfRec) {
                    animationPosition = 0;
                }
            }
        });
        startAnimation(bounceAnimation);
    }

    class BounceAnimation extends Animation {

        private BounceAnimation() {
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // The transformation is left unchanged; invalidating each frame is what makes onDraw
            // run and show the current position.
            invalidate();
        }
    }
}
