/*
 * Text label that follows a geographic point on a GoogleMap. setup stores the map and registers a
 * camera-move listener that calls updatePosition2 as the camera moves. setData sets the text and
 * anchor and positions the label at once, or hides it when the text is empty. Positioning projects
 * the anchor to screen pixels and animates the view so it is centred horizontally on that point
 * and sits slightly below it. setup must run before setData is called with non-empty text, because
 * positioning reads the map field.
 */
package com.calteria.components;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import at.wirecube.additive_animations.additive_animator.AdditiveAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import com.calteria.utils.ViewUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MovableTextView extends TextView {
    private GoogleMap googleMap;
    private LatLng anchorLatLng;

    /**
     * Replaces any camera-move listener already set on the map, since a GoogleMap holds only one.
     */
    public final void setup(GoogleMap map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        this.googleMap = map;
        GoogleMap googleMap = this.googleMap;
        if(googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
        }

        // Function reference that lets the camera listener call the private updatePosition2
        // through a Function0. Its name, owner and signature describe the reference for Kotlin
        // reflection.
        final class UpdatePositionRef extends FunctionReference implements Function0 {
            @Override
            public final Object invoke() {
                ((MovableTextView)this.receiver).updatePosition2();
                return Unit.INSTANCE;
            }

            public UpdatePositionRef(MovableTextView view) {
                super(0, view);
            }

            @Override
            public final String getName() {
                return "updatePosition";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(MovableTextView.class);
            }

            @Override
            public final String getSignature() {
                return "updatePosition()V";
            }
        }

        final Function0 updatePosition = (Function0)(new UpdatePositionRef(this));
        googleMap.setOnCameraMoveListener((GoogleMap.OnCameraMoveListener)(new CameraMoveListenerAdapter(updatePosition)));
    }

    public final void setData(String text, LatLng anchorLatLng) {
        Intrinsics.checkParameterIsNotNull(anchorLatLng, "anchorLatLng");
        CharSequence sequence = text;
        // Null or zero-length text hides the label but keeps the previous anchor and text. Later
        // camera moves still reposition the hidden label using the old anchor.
        if((sequence != null && sequence.length() != 0 ? 0 : 1) != 0) {
            this.setVisibility(View.GONE);
        } else {
            this.anchorLatLng = anchorLatLng;
            this.setText(sequence);
            this.setVisibility(View.VISIBLE);
            // Positions the label immediately instead of waiting for the next camera move.
            this.updatePosition2();
        }
    }

    /**
     * All three constructors apply the same styling: rounded green background, 10 dp horizontal
     * and 5 dp vertical padding, 12 sp text, and hidden outside the layout editor.
     */
    public MovableTextView(Context context) {
        super(context);
        this.setBackgroundResource(com.calteria.user.R.drawable.rounded_green_bg);
        int vPadding = ViewUtils.dpToPx(this.getContext(), 5);
        int hPadding = ViewUtils.dpToPx(this.getContext(), 10);
        this.setPadding(hPadding, vPadding, hPadding, vPadding);
        this.setTextSize(12.0F);
        if(!this.isInEditMode()) {
            this.setVisibility(View.GONE);
        }

    }


    public MovableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(com.calteria.user.R.drawable.rounded_green_bg);
        int vPadding = ViewUtils.dpToPx(this.getContext(), 5);
        int hPadding = ViewUtils.dpToPx(this.getContext(), 10);
        this.setPadding(hPadding, vPadding, hPadding, vPadding);
        this.setTextSize(12.0F);
        if(!this.isInEditMode()) {
            this.setVisibility(View.GONE);
        }

    }


    public MovableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundResource(com.calteria.user.R.drawable.rounded_green_bg);
        int vPadding = ViewUtils.dpToPx(this.getContext(), 5);
        int hPadding = ViewUtils.dpToPx(this.getContext(), 10);
        this.setPadding(hPadding, vPadding, hPadding, vPadding);
        this.setTextSize(12.0F);
        if(!this.isInEditMode()) {
            this.setVisibility(View.GONE);
        }

    }


    private void updatePosition2() {

        final LatLng latLng = this.anchorLatLng;
        // Does nothing until setData has supplied an anchor.
        if (latLng != null) {

            GoogleMap googleMap = this.googleMap;
            if (googleMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            }
            // Example: an anchor at screen point (400, 300) with a 120 px wide label gives a
            // target of x = 340, y = 310, reached in 100 ms. getWidth() / 2 is integer division,
            // so odd widths round down.
            Point anchorPoint = googleMap.getProjection().toScreenLocation (latLng);
            Intrinsics.checkExpressionValueIsNotNull(anchorPoint, "googleMap.projection.toScreenLocation(it)");

            // Vertical gap in pixels between the anchor point and the top of the label.
            int height = 10;
            // Centers the view horizontally on the anchor and places it just below it
            AdditiveAnimator.animate(this)
                    .x((float)anchorPoint.x - this.getWidth() / 2)
                    .y((float)anchorPoint.y + height)
                    .setDuration(100L)
                    .start();
        }
    }
}
