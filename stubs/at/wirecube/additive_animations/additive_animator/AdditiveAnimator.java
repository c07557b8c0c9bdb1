// Stand-in for at.wirecube.additive_animations.additive_animator.AdditiveAnimator of the
// AdditiveAnimator library (at.wirecube:additive_animations), which no registry serves. One
// ValueAnimator per call chain moves the view from where it is to the targets given; a new animation
// of a view takes over from the one still running on it.
package at.wirecube.additive_animations.additive_animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class AdditiveAnimator {

    private static final Map<View, ValueAnimator> RUNNING = new WeakHashMap<>();

    private final View view;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private Float targetX;
    private Float targetY;
    private Integer targetWidth;

    private AdditiveAnimator(View view) {
        this.view = view;
    }

    public static AdditiveAnimator animate(View view) {
        return new AdditiveAnimator(view);
    }

    /** Cancels the animation still running on the view, if any. */
    public static void cancelAnimations(View view) {
        ValueAnimator running = RUNNING.remove(view);
        if (running != null) {
            running.cancel();
        }
    }

    public AdditiveAnimator x(float x) {
        targetX = x;
        return this;
    }

    public AdditiveAnimator y(float y) {
        targetY = y;
        return this;
    }

    public AdditiveAnimator width(int width) {
        targetWidth = width;
        return this;
    }

    public AdditiveAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public AdditiveAnimator setRepeatCount(int repeatCount) {
        animator.setRepeatCount(repeatCount);
        return this;
    }

    public AdditiveAnimator setRepeatMode(int repeatMode) {
        animator.setRepeatMode(repeatMode);
        return this;
    }

    public AdditiveAnimator addListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
        return this;
    }

    public void start() {
        // Unlike the library, whose animations on one view add onto those still running, this stub
        // cancels the running one and starts from the view's current place.
        ValueAnimator previous = RUNNING.get(view);
        if (previous != null) {
            previous.cancel();
        }
        final float startX = view.getX();
        final float startY = view.getY();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        final int startWidth = params != null && params.width > 0 ? params.width : view.getWidth();
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            if (targetX != null) {
                view.setX(startX + (targetX - startX) * fraction);
            }
            if (targetY != null) {
                view.setY(startY + (targetY - startY) * fraction);
            }
            if (targetWidth != null) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    lp.width = Math.round(startWidth + (targetWidth - startWidth) * fraction);
                    view.setLayoutParams(lp);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (RUNNING.get(view) == animator) {
                    RUNNING.remove(view);
                }
            }
        });
        RUNNING.put(view, animator);
        animator.start();
    }
}
