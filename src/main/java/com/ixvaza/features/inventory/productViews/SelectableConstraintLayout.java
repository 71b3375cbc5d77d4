/*
 * A ConstraintLayout that adds a custom "selecting" drawable state, so state-list drawables can
 * style a row differently during selection. setSelecting stores the flag and refreshes drawable
 * state only when the value changes. onCreateDrawableState then requests one extra slot and merges
 * the selecting attribute into it.
 */
package com.ixvaza.features.inventory.productViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SelectableConstraintLayout extends ConstraintLayout {

  private static final int[] SELECTING_STATE_SET = new int[]{R.attr.state_selecting};

  private boolean selecting;

  public SelectableConstraintLayout(Context context) {
    super(context);
  }

  public SelectableConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SelectableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected int[] onCreateDrawableState(int extraSpace) {
    int[] params;
    if (selecting) {
      params = super.onCreateDrawableState(extraSpace + 1);
      mergeDrawableStates(params, SELECTING_STATE_SET);
    } else {
      params = super.onCreateDrawableState(extraSpace);
    }
    return params;
  }

  public void setSelecting(boolean selecting) {
    if (this.selecting != selecting) {
      this.selecting = selecting;
      refreshDrawableState();
    }
  }
}
