/*
 * Shows the Calteria Cash header: an amount, then either a subtitle or a live countdown to expiry.
 * updateData fills the views and, when an expiry is given, builds an RxJava countdown stream,
 * keeps it in countdown and subscribes at once. updateData and the attach and detach callbacks
 * share timerDisposable. Detaching disposes the subscription and clears it, and attaching
 * re-subscribes the stored stream only if none is active, so the timer runs only while the view is
 * attached and never twice. Attaching also reports the stored position to the listener.
 */
package in.calteria.dunzocashpage.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

import io.reactivex.functions.Function;
import timber.log.Timber;

import com.calteria.user.R;

import in.calteria.dunzocashpage.referral.CalteriaCashHeaderWidget;
import in.calteria.home.analytics.WidgetAttachedToWindowListener;
import in.calteria.pillion.base.DefaultSchedulersProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class CalteriaCashHeaderWidgetLayout extends ConstraintLayout {

    /**
     * Stored by updateData and passed to the listener on each attach.
     */
    private int position;
    /**
     * Left package-private so CalteriaCashHeaderAttachListenerProperty can read and assign it
     * directly.
     */
    WidgetAttachedToWindowListener attachListener;
    private Observable<Long> countdown;
    private Disposable timerDisposable;
    /**
     * Absolute deadline in elapsedRealtime milliseconds, which the countdown's callable reads on
     * each subscription.
     */
    private long timerEndMillis;

    public CalteriaCashHeaderWidgetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public CalteriaCashHeaderWidgetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public CalteriaCashHeaderWidgetLayout(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Timber.d("VISIBILITY_CHECK: Calteria Cash Header Widget shown", new Object[0]);
        if (attachListener != null) {
            attachListener.onWidgetAttachedToWindow(position);
        }
        // Re-subscribing re-runs the callable, so after a detach the remaining time is recomputed
        // from timerEndMillis rather than resumed from the last tick.
        if (countdown != null && timerDisposable == null) {
            timerDisposable = countdown.subscribe();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerDisposable != null) {
            timerDisposable.dispose();
            // Clearing the reference is what lets the next attach subscribe again.
            timerDisposable = null;
        }
    }

    @SuppressLint(value = {"SetTextI18n"})
    public final void updateData(CalteriaCashHeaderWidget calteriaCashHeader, int position, WidgetAttachedToWindowListener attachListener) {
        Intrinsics.checkParameterIsNotNull(calteriaCashHeader, "calteriaCashHeader");
        Intrinsics.checkParameterIsNotNull(attachListener, "attachListener");
        this.position = position;
        this.attachListener = attachListener;
        // Any timer from a previous bind is stopped and its stream dropped, so a widget without
        // expiry leaves no stale countdown for onAttachedToWindow to restart.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        countdown = null;
        TextView textView = findViewById(R.id.calteriaCashAmount);
        textView.setText(calteriaCashHeader.getAmount());
        String subtitle = calteriaCashHeader.getSubtitle();
        // A null or whitespace-only subtitle skips this branch, leaving subtitle and timer
        // visibility as they were.
        boolean hasSubtitle = !(subtitle == null || StringsKt.isBlank(subtitle));

        if (hasSubtitle) {
            TextView subTitleText = findViewById(R.id.subTitle);
            subTitleText.setText(calteriaCashHeader.getSubtitle());
            TextView subTitle = findViewById(R.id.subTitle);
            subTitle.setVisibility(View.VISIBLE);
            TextView timerContainer = findViewById(R.id.timerContainer);
            timerContainer.setVisibility(View.GONE);
        }

        Long expiryTime = calteriaCashHeader.getExpiryTime();
        // A positive expiryTime wins over the subtitle. The timer becomes visible and the
        // subtitle gone, even if the branch above just showed it.
        if (!(expiryTime == null) && expiryTime.longValue() > 0L) {
            if (!(expiryTime.longValue() > 0)) {
                expiryTime = 0L;
            }
            TextView subTitle1 = findViewById(R.id.subTitle);
            subTitle1.setVisibility(View.GONE);
            TextView timerContainer1 = findViewById(R.id.timerContainer);
            timerContainer1.setVisibility(View.VISIBLE);

            // Count down once per second from the expiry time, never below zero.
            DefaultSchedulersProvider defaultSchedulersProvider = DefaultSchedulersProvider.INSTANCE;
            // expiryTime is taken as seconds: for example, 90 sets the deadline 90000 ms after
            // now.
            timerEndMillis = SystemClock.elapsedRealtime() + expiryTime.longValue() * 1000L;
            // combineLatest pairs the single remaining-seconds value with an interval counting 0,
            // 1, 2 each second from subscription. Merging with never keeps that first source from
            // completing after its one emission.
            countdown = Observable.combineLatest(
                    Observable.merge(
                            Observable.fromCallable(new Callable<Long>() {
                                @Override
                                public Long call() {
                                    // Rounds up to whole seconds: with 59.5 s left, (59500 + 999)
                                    // / 1000 gives 60, and a passed deadline clamps to 0.
                                    return Math.max(0L, (timerEndMillis - SystemClock.elapsedRealtime() + 999L) / 1000L);
                                }
                            }),
                            Observable.never()),
                    Observable.interval(0, 1, TimeUnit.SECONDS, defaultSchedulersProvider.getComputation()),
                    new BiFunction<Long, Long, Pair<Long, Long>>() {
                        @Override
                        public Pair<Long, Long> apply(Long expirySeconds, Long elapsedSeconds) {
                            return new Pair<>(expirySeconds, elapsedSeconds);
                        }
                    }
            )
                    .map(new Function<Pair<Long, Long>, Long>() {
                        @Override
                        public Long apply(Pair<Long, Long> pair) {
                            Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
                            // The result is the seconds left at subscription minus the ticks since
                            // then. With 60 and tick 5 this shows 55, and it floors at 0 instead
                            // of going negative.
                            long remaining = pair.getFirst().longValue() - pair.getSecond().longValue();
                            if (remaining > 0)
                                return remaining;
                            else
                                return 0L;

                        }
                    })
                    .observeOn(defaultSchedulersProvider.getUi())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long remainingSeconds) {
                            // At zero the timer reads EXPIRED, and the stream keeps ticking and
                            // rewrites that text each second.
                            if (remainingSeconds <= 0) {
                                TextView timerContainer2 = findViewById(R.id.timerContainer);
                                timerContainer2.setText("EXPIRED");
                            } else {
                                TextView timerContainer = findViewById(R.id.timerContainer);
                                timerContainer.setText(formatElapsedTime(remainingSeconds));
                            }
                        }
                    });
            // This subscribes even if the view is not yet attached. The non-null timerDisposable
            // then stops onAttachedToWindow from subscribing a second time.
            timerDisposable = countdown.subscribe();
        }
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds: 3725 becomes 01h : 02m : 05s,
     * and hours past 99 simply print more digits.
     */
    private String formatElapsedTime(long totalSeconds) {
        long elapsedSeconds = totalSeconds;
        long hours = 0L;
        if (elapsedSeconds >= 3600) {
            hours = elapsedSeconds / 3600;
            elapsedSeconds -= 3600 * hours;
        }
        long minutes = 0L;
        if (elapsedSeconds >= 60) {
            minutes = elapsedSeconds / 60;
            elapsedSeconds -= 60 * minutes;
        }
        long seconds = elapsedSeconds;
        String secondsString = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        String minutesString = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String hoursString = hours < 10 ? "0" + hours : String.valueOf(hours);

        return hoursString + "h : " + minutesString + "m : " + secondsString + "s";
    }

}
