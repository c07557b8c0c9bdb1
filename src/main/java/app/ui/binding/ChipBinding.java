/*
 * Wraps a root view that is itself a Chip. There are no children to look up, and chip and rootView
 * end up as the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ChipBinding implements ViewBinding {
  public final Chip rootView;

  public final Chip chip;

  public ChipBinding(Chip rootView, Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  public static ChipBinding bind(View rootView) {
    // This check matters because casting null succeeds in Java; without it, bind would return a
    // binding with two null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Chip chip = (Chip) rootView;

    return new ChipBinding((Chip) rootView, chip);
  }

  @Override
  public Chip getRoot() {
    return rootView;
  }
}
