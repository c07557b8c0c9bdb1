/*
 * Full-size view that dims everything with semi-transparent black and leaves a clear oval over an
 * anchor view. The dimmed image is drawn once into a cached ARGB bitmap and reused on later draws.
 * The bitmap is rebuilt only when redrawPending is set, which happens at construction and after
 * each layout pass.
 */
package com.calteria.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.calteria.user.R;

@SuppressLint({"ViewConstructor"})
public class OverlayView extends View {
    private View anchorView;
    private Bitmap overlayBitmap;
    // Extra margin added on every side of the anchor's bounds when sizing the oval hole.
    private float holeRadius;
    // When true, the next dispatchDraw regenerates overlayBitmap. It stays true while the view has
    // no size yet.
    private boolean redrawPending;

    public OverlayView(Context context, View anchorView, float holeRadius) {
        super(context);
        this.anchorView = anchorView;
        this.holeRadius = holeRadius;
        this.redrawPending = true;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.redrawPending) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // A zero width or height skips the rebuild and leaves redrawPending set, so a later
            // draw tries again. Bitmap.createBitmap would reject zero dimensions.
            if (measuredWidth > 0 && measuredHeight > 0) {
                Bitmap bitmap = this.overlayBitmap;
                // Frees the previous bitmap's pixels before a new one of the current size is
                // allocated in its place.
                if (!(bitmap == null || bitmap.isRecycled())) {
                    Bitmap bitmap2 = this.overlayBitmap;
                    if (bitmap2 != null) {
                        bitmap2.recycle();
                    }
                }
                this.overlayBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                Canvas overlayCanvas = new Canvas(this.overlayBitmap);
                RectF rectF = new RectF(0.0f, 0.0f, (float) measuredWidth, (float) measuredHeight);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.BLACK);
                paint.setAntiAlias(true);
                // The alpha comes from an integer resource, so the dimming level is set outside
                // the code.
                paint.setAlpha(getResources().getInteger(R.integer.simpletooltip_overlay_alpha));
                overlayCanvas.drawRect(rectF, paint);
                // Cut a transparent oval around the anchor view out of the dimmed overlay
                paint.setColor(Color.TRANSPARENT);
                // SRC_OUT keeps the source scaled by one minus the destination alpha. With a
                // transparent source, every pixel under the oval becomes fully clear instead of
                // staying dimmed.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                RectF anchorRect = ViewLocator.rectOf(this.anchorView);
                RectF overlayRect = ViewLocator.rectOf(this);
                // Both rectangles come from ViewLocator.rectOf, so subtracting the overlay's left
                // and top gives the anchor's position in this view's own coordinates.
                float anchorLeft = anchorRect.left - overlayRect.left;
                float anchorTop = anchorRect.top - overlayRect.top;
                // The oval is the anchor's measured bounds grown by holeRadius on each side. For
                // example, an anchor at local (100, 200) of size 50x40 with radius 10 gives an
                // oval from (90, 190) to (160, 250).
                overlayCanvas.drawOval(new RectF(anchorLeft - this.holeRadius, anchorTop - this.holeRadius, anchorLeft + ((float) this.anchorView.getMeasuredWidth()) + this.holeRadius, anchorTop + ((float) this.anchorView.getMeasuredHeight()) + this.holeRadius), paint);
                this.redrawPending = false;
            }
        }
        if (this.overlayBitmap != null) {
            canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Any layout pass may move or resize the view, so the cached bitmap is marked for
        // rebuilding on the next draw.
        this.redrawPending = true;
    }

    public View getAnchorView() {
        return this.anchorView;
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
        // Requests a redraw.
        invalidate();
    }
}
