/*
 * A RecyclerView subclass whose constructors pass straight to RecyclerView. Its onMeasure hands
 * the given specs on unchanged, so it measures exactly as a plain RecyclerView does.
 */
package com.calteria.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewMaxHeight extends RecyclerView {


  public RecyclerViewMaxHeight(Context context) {
    super(context);
  }

  public RecyclerViewMaxHeight(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RecyclerViewMaxHeight(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
