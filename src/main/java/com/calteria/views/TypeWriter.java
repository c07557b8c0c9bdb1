/*
 * A read-only EditText that reveals a string one character at a time, like typing. animateText
 * resets the view and starts a chain of Handler posts of a single Runnable. Each run of doWork
 * shows one more character and reschedules itself with a random delay until the whole string is
 * shown, then calls the completion listener four seconds later. pauseAnimation and cancelAnimation
 * stop the chain by removing the pending Runnable, and resumeAnimation restarts it from the
 * current index.
 */
package com.calteria.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.calteria.mixpanel.MixpanelTracker;
import logging.AppLogger;
import com.calteria.utils.MainHandler;

import java.util.Random;

public class TypeWriter extends EditText {

    private static final String TAG = TypeWriter.class.getName();

    private static final int CHARACTER_DELAY_UPPER_RANGE_SPEEDY = 100;
    private static final int CHARACTER_DELAY_LOWER_RANGE_SPEEDY = 80;
    private static final int CHARACTER_DELAY_UPPER_RANGE_SLOW = 250;
    private static final int CHARACTER_DELAY_LOWER_RANGE_SLOW = 125;
    private static final int NEXT_SUGGESTION_DELAY = 4000;

    /**
     * Static, so it is shared by every TypeWriter: pausing one instance makes doWork return early
     * in all of them until some instance resumes or runs init, which resets it.
     */
    private static boolean isPaused = false;

    private static final int MAX_LINES = 5;

    private int totalLength;

    /**
     * Delay in milliseconds before the first tick after animateText or resumeAnimation.
     */
    private long mDelay = 100;

    /**
     * Length of the prefix currently shown; doWork shows mText from 0 up to mIndex and then
     * advances it.
     */
    private int mIndex;

    private CharSequence mText;

    private MainHandler mHandler = new MainHandler();

    IAnimationListener mIAnimationListener;

    private StartAnimationListener mStartAnimationListener;

    public TypeWriter(Context context) {
        super(context);
        init();
    }

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMovementMethod(new ScrollingMovementMethod());

        // With no key listener the keyboard cannot edit the text, while selection and scrolling
        // still work.
        setKeyListener(null);

        // Every touch event, including each move, is reported to analytics; only ACTION_UP is
        // consumed by returning true, and other actions fall through to the default EditText
        // handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(getContext()!=null) {
                    MixpanelTracker.trackEvent("numInteractionWithEmptyHomeScreenAnimation", getContext());
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    AppLogger.log("renu", "UP");
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AppLogger.log("renu", "down");
                }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                    AppLogger.log("renu", "move");
                }
                return false;
            }
        });

        setOnClickListener(null);

        requestFocus();

        setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        setTextIsSelectable(true);

        isPaused = false;
        // keep the cursor at the end of the typed text
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSelection(getText().length());
            }
        });
    }

    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            doWork();
        }
    };

    public void animateText(CharSequence text) {
        mText = text;
        totalLength = mText.length();
        mIndex = 0;
        setText("");

        AppLogger.log(TAG, "animating text " + text);

        // Dropping any pending tick first keeps a single chain running, so calling animateText
        // twice does not make two chains type at once.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
        if (mStartAnimationListener != null) {
            mStartAnimationListener.start();
        }
    }

    private int getRandomInt() {
        Random random = new Random();
        return random.nextInt(10) + 1;
    }

    /**
     * Scales a uniform double in [0, 1) across the span and truncates, so the result lies in [min,
     * max); for min 80 and max 100, a draw of 0.57 gives 80 + 11 = 91.
     */
    private long getRandomLong(long min, long max) {
        long result = 0;
        Random random = new Random();
        long randomInt = min + (long)(random.nextDouble() * (max - min));
        result = randomInt;
        return result;
    }

    private long getCharacterDelay() {
        long delay = 0;
        int randomNumber = getRandomInt();
        if (randomNumber <= 10) {
            delay = getRandomLong(CHARACTER_DELAY_LOWER_RANGE_SPEEDY, CHARACTER_DELAY_UPPER_RANGE_SPEEDY);
        } else {
            delay = getRandomLong(CHARACTER_DELAY_LOWER_RANGE_SLOW, CHARACTER_DELAY_UPPER_RANGE_SLOW);
        }
        return delay;
    }

    public void setIAnimationListener(IAnimationListener iAnimationListener) {
        mIAnimationListener = iAnimationListener;
    }

    /**
     * Clears the view and resets the index; typing starts again only after a later animateText or
     * resumeAnimation.
     */
    public void cancelAnimation() {
        mIndex = 0;
        setText("");

        mHandler.removeCallbacks(characterAdder);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void pauseAnimation() {
        isPaused = true;
        // Removing the pending tick keeps mIndex, so resumeAnimation continues from the same
        // character.
        mHandler.removeCallbacks(characterAdder);
    }

    public void resumeAnimation() {
        isPaused = false;
        init();
        mHandler.postDelayed(characterAdder, mDelay);
    }

    private void doWork() {

        if (isPaused) {
            return;
        }

        // The test is <= so the last step shows the full string: for "abc" the runs show "", "a",
        // "ab", "abc" (mIndex 0 to 3), and the fifth run, with mIndex 4, takes the finished
        // branch.
        if (mIndex <= mText.length()) {
            setText(mText.subSequence(0, mIndex++));
            mHandler.postDelayed(characterAdder, getCharacterDelay());
        } else {
            // finished
            AppLogger.log(TAG, "animation completed " +
                    "  and final set text is " + getText().toString());

            // No further character tick is scheduled here, so the chain stops; the listener is
            // called NEXT_SUGGESTION_DELAY (4000 ms) later.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIAnimationListener.animationCompleted();
                }
            }, NEXT_SUGGESTION_DELAY);
        }
    }

    public StartAnimationListener getStartAnimationListener() {
        return mStartAnimationListener;
    }

    public void setStartAnimationListener(StartAnimationListener startAnimationListener) {
        mStartAnimationListener = startAnimationListener;
    }

    public interface IAnimationListener {
        void animationCompleted();
    }

    public interface StartAnimationListener {
        void start();
    }
}
