/*
 * Draws the navigation drawer arrow and can lay a badge over its top-right corner. The badge is a
 * circle for text of zero or one character and a rounded pill sized to the text otherwise. Colors
 * come from resources at construction and can be replaced later. Every setter compares against the
 * current value and calls invalidateSelf only on a change, so repeated identical updates cost no
 * redraw. The badge appears only after setEnabled(true).
 */
package com.ixvaza.view;

import app.ui.theme.TypefaceProvider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.content.res.ResourcesCompat;

import com.ixvaza.mpossdk.R;

public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {

    /**
     * Starts empty, so an enabled badge with no text shows a bare dot.
     */
    private String text = "";
    private boolean enabled = false;
    private Paint backgroundPaint = new Paint();
    private Paint textPaint;

    public BadgeDrawerArrowDrawable(Context context) {
        super(context);
        Resources res = context.getResources();
        backgroundPaint.setColor(ResourcesCompat.getColor(res, R.color.drawer_arrow_badge_color, null));
        backgroundPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(ResourcesCompat.getColor(res,R.color.drawer_arrow_badge_text_color, null));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(TypefaceProvider.getMediumTypeface(context));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text height is half the drawable's intrinsic height, fixed at construction.
        textPaint.setTextSize(getIntrinsicHeight() * 0.5f);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The arrow is drawn first so the badge paints over it.
        super.draw(canvas);
        if (!isEnabled()) return;
        android.graphics.Rect bounds = getBounds();
        // For 48×48 bounds the badge center is (43.2, 3.73), near the top-right corner.
        float cx = bounds.width() * 0.9f;
        float cy = bounds.height() * 0.07777777f;
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        if(text.length() > 1){
            // Each half extent is 0.9 of the measured text size, so text measuring 20×10 gets a
            // 36×18 pill.
            float halfWidth = textBounds.width() * 0.9f;
            float halfHeight = textBounds.height() * 0.9f;
            canvas.drawRoundRect(cx - halfWidth, cy - halfHeight, cx + halfWidth,
                    cy + halfHeight, 64, 64, backgroundPaint);
        } else {
            // Radius scales with the bounds width, for example 16.8 for a 48-wide drawable,
            // whatever the text size.
            canvas.drawCircle(cx, cy, bounds.width() * 0.35f, backgroundPaint);
        }

        if (text.length() == 0) return;
        // drawText takes a baseline, so adding half the text height roughly centers the glyphs on
        // cy; the integer division drops any odd half pixel.
        canvas.drawText(text, cx, cy + (textBounds.height() / 2), textPaint);
    }

    public int getBackgroundColor() {
        return backgroundPaint.getColor();
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBackgroundColor(@ColorInt int badgeColor){
        if(backgroundPaint.getColor() == badgeColor) return;
        backgroundPaint.setColor(badgeColor);
        invalidateSelf();
    }

    public void setEnabled(boolean enabled) {
        if(this.enabled == enabled) return;
        this.enabled = enabled;
        invalidateSelf();
    }

    public void setText(String text) {
        // Equal text returns early without a redraw.
        if(this.text != null && this.text.equals(text)) return;
        this.text = text;
        invalidateSelf();
    }

    public void setTextColor(@ColorInt int textColor){
        if(textPaint.getColor() == textColor) return;
        textPaint.setColor(textColor);
        invalidateSelf();
    }
}
