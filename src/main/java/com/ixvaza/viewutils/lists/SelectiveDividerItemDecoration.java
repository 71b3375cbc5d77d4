/*
 * Reserves room for the divider in getItemOffsets and paints it in onDraw, both choosing rows
 * through hasDivider so the two stay in step. The divider comes from the theme's list divider at
 * construction and can be swapped with setDrawable; while it is null no row gets room or a line.
 * Vertical lists get the room below each chosen row, any other orientation gets it to the right.
 */
package com.ixvaza.viewutils.lists;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Divider drawn after the rows whose view tag is one of the given tags (after every row when no
 * tags are given), inset by the given padding at the start of the row.
 */
public class SelectiveDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Not final so setDrawable can replace it; read again on every offset and draw pass.
     */
    private Drawable divider;
    private final int orientation;
    /**
     * Null means every row; an empty list means no row.
     */
    private final List<String> tags;
    /**
     * Pixels of inset after the parent's left padding in a vertical list, or after its top padding
     * in a horizontal one.
     */
    private final int padding;

    public SelectiveDividerItemDecoration(Context context, int orientation, List<String> tags, int padding) {
        this.orientation = orientation;
        this.tags = tags;
        this.padding = padding;
        // Reads the theme's listDivider attribute; the drawable is null when the theme defines
        // none, and the array is recycled right after reading.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = attributes.getDrawable(0);
        attributes.recycle();
    }

    public SelectiveDividerItemDecoration(Context context, int orientation, int padding) {
        this(context, orientation, null, padding);
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    private boolean hasDivider(View view) {
        // The tag is compared through toString, so an Integer tag 5 matches the string "5"; a row
        // with no tag gets no divider unless tags is null.
        return tags == null || (view.getTag() != null && tags.contains(view.getTag().toString()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || !hasDivider(view)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child)) continue;
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding translationY keeps the divider under a row that is moving in an
                // animation.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                // Example: parent width 1080, left and right padding 16, padding 72 gives a
                // divider from x 88 to x 1064, as tall as the drawable.
                divider.setBounds(parent.getPaddingLeft() + padding, top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop() + padding,
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
