package com.calteria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.calteria.user.R;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ViewUtils {

  /**
   * Emits at most one click per second, dropping later clicks in that window, and delivers them on
   * the Android main thread.
   */
  public static Observable throttledClicks(View view) {
   return com.jakewharton.rxbinding2.view.RxView.clicks(view)
        .throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  public static int dpToPx(Context context, int dp) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // Example: 16 dp at density 2.0 gives 32 px. The float result is truncated toward zero.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
  }

  public static int pxToDp(Integer pixel) {
    // Uses the system display density, not a context's, and truncates. Example: 45 px at density
    // 2.0 gives 22 dp. A null pixel throws when unboxed.
    float density = Resources.getSystem().getDisplayMetrics().density;
    return (int) (pixel / density);
  }

  public static View getCurrentFocusView(Context context) {
    if(!(context instanceof Activity)){
      return null;
    }
    Activity activity=(Activity)context;
    View currentFocus = activity.getCurrentFocus();
    if (currentFocus == null) {
      // A fresh, unattached view stands in, so an Activity context never yields null here.
      currentFocus = new View(activity);
    }
    return currentFocus;
  }

  public static int getNavigationBarHeight(Context context) {
    try {
      Resources resources = context.getResources();
      int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
      // getIdentifier returns 0 when the resource is missing, and that case falls through to
      // return 0.
      if (resourceId > 0) {
        return resources.getDimensionPixelSize(resourceId);
      }
    } catch (Exception ignored) {
    }
    return 0;
  }

  public static void hideKeyboard(final View view) {
    final View viewCurrentFocus = getCurrentFocusView(view.getContext());
    if(viewCurrentFocus==null){
      return;
    }
    InputMethodManager inputMethodManager =(InputMethodManager)
        viewCurrentFocus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(viewCurrentFocus.getWindowToken(), 1);
  }

  public static void showKeyboard(View view) {
    ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
            .showSoftInput(view, 1);
  }

  public static void setGone(View... views) {
    // A null array is ignored, and setViewVisibility ignores any null element.
    if (views == null) {
      return;
    }
    for (View view : views) {
      setViewVisibility(view, View.GONE);
    }
  }

  public static void setInvisible(View... views) {
    if (views == null) {
      return;
    }
    for (View view : views) {
      setViewVisibility(view, View.INVISIBLE);
    }
  }

  public static void setFoodTypeIcon(String foodType, ImageView imageView) {
    if (imageView != null) {
      imageView.setVisibility(View.VISIBLE);
      // Matching ignores case. Null or any other value gets the default icon, and the view is made
      // visible in every case.
      if ("VEG".equalsIgnoreCase(foodType)) {
        imageView.setImageResource(R.drawable.ic_food_veg);
      } else if ("EGG".equalsIgnoreCase(foodType)) {
        imageView.setImageResource(R.drawable.ic_food_egg);
      } else if ("NONVEG".equalsIgnoreCase(foodType)) {
        imageView.setImageResource(R.drawable.ic_food_nonveg);
      } else if ("SAMPLING".equalsIgnoreCase(foodType)) {
        imageView.setImageResource(R.drawable.ic_food_sampling);
      } else {
        imageView.setImageResource(R.drawable.ic_food_default);
      }
    }
  }

  public static void setVisible(View... views) {
    if (views == null) {
      return;
    }
    for (View view : views) {
      setViewVisibility(view, View.VISIBLE);
    }
  }

  public static void setViewVisibility(View view, int visibility) {
    if (view != null) {
      view.setVisibility(visibility);
    }
  }


  public static void showKeyboardForFocus(Context context) {
    final View focusView = getCurrentFocusView(context);
    if(focusView==null){
      return;
    }
    // Posting runs showKeyboard later on the view's message queue instead of immediately.
    focusView.post(() -> {
      showKeyboard(focusView);
    });
  }

  public static void setBackgroundTint(View view, int colorResourceId) {
      if (view == null) {
          return;
      }
      try {
          // A background that is not a GradientDrawable throws ClassCastException, and a null one
          // throws NullPointerException. Both are caught and only printed.
          GradientDrawable drawableBackground = (GradientDrawable) view.getBackground();
          // SRC_IN takes the given color and keeps the drawable's alpha, so only the shape is
          // tinted.
          drawableBackground.setColorFilter(colorResourceId, PorterDuff.Mode.SRC_IN);
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  public static void setVisibleOrGone(final View view, final boolean visible) {
    if (visible) {
      setVisible(view);
    } else {
      setGone(view);
    }
  }

  /**
   * Runs the action on every click of the view.
   */
  public static void setOnClickAction(View view, final Function0<Unit> action) {
    // Unlike the visibility helpers, a null view throws here.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        action.invoke();
      }
    });
  }

  public static void setEnabled(View view, boolean enabled) {
    view.setEnabled(enabled);
  }

  /**
   * Gives the field the focus and shows the keyboard for it, or takes the focus away and hides
   * the keyboard.
   */
  public static void setEditTextFocus(EditText editText, boolean focus) {
    if (focus) {
      editText.requestFocus();
      showKeyboard(editText);
    } else {
      editText.clearFocus();
      hideKeyboard(editText);
    }
  }

  public static void showKeyboardDelayed(final View view) {
    // Runs 100 ms later and calls showKeyboard on the view.
    view.postDelayed(() -> {
      showKeyboard(view);
    }, 100);
  }
}
