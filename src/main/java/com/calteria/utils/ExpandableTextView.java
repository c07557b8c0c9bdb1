/*
 * TextView that switches between a two-line collapsed form with an end ellipsis and a full form.
 * Every setText call stores the text and buffer type, then applyExpandedState reapplies the line
 * limit and ellipsis and pushes the stored text back through the superclass. While the click
 * listener is attached, clicks toggle the state; collapse removes the listener and expand restores
 * it.
 */
package com.calteria.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

  private static final int MAX_LINES_COLLAPSED = 2;
  /**
   * When false, applyExpandedState caps the text at MAX_LINES_COLLAPSED lines with an end ellipsis.
   * When true, it shows every line.
   */
  public boolean expanded = true;
  public CharSequence originalText;
  public BufferType originalBufferType;

  public ExpandableTextView(Context context) {
    this(context, null);
  }

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The view starts expanded with the listener set, so the first click collapses it.
    attachClickListener();
  }

  public final void attachClickListener() {
    final ExpandableTextView expandableTextView = this;
    expandableTextView.setOnClickListener(v -> toggleExpanded(v));
  }
  private void toggleExpanded(View view) {
    expanded = !expanded;
    applyExpandedState();
  }

  public void collapse() {
    expanded = false;
    applyExpandedState();
    // Without the listener, a collapsed view stays collapsed until expand is called.
    setOnClickListener(null);
  }

  public void expand() {
    expanded = true;
    applyExpandedState();
    attachClickListener();
  }

  public final void applyExpandedState() {
    if(!expanded) {
      super.setMaxLines(MAX_LINES_COLLAPSED);
      super.setEllipsize(TextUtils.TruncateAt.END);
    } else {
      super.setEllipsize(null);
      super.setMaxLines(Integer.MAX_VALUE);
    }
    // the text was already truncated, so restore the untruncated version
    super.setText(originalText, originalBufferType);
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    this.originalText = text;
    this.originalBufferType = type;
    // applyExpandedState calls super.setText, not this override, so storing and reapplying does
    // not recurse.
    applyExpandedState();
  }
}
