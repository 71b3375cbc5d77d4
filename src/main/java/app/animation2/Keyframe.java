/*
 * Describes one animation segment from startValue at startFrame to endValue at endFrame, and turns
 * those frames into fractions of the composition's duration so a caller can tell which keyframe
 * covers a given progress. Progress and the unboxed Float or Integer endpoints are computed on
 * first request and cached in fields that start at marker values. A keyframe with no composition
 * always spans progress 0 to 1.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import app.animation.composition.AnimationComposition;

public class Keyframe<T>
{
    private final AnimationComposition composition;
    /**
     * Marks the float cache as unfilled; an endpoint equal to this marker is simply unboxed again
     * on every call.
     */
    private float startValueFloat = -3.9876458E6F;
    private float endValueFloat = -3.9876458E6F;
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE marks progress not yet computed; it is the smallest positive float, not a
     * negative one.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;
    public final T startValue;
    public T endValue;
    public final float startFrame;
    public Float endFrame;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public PointF cpStart = null;
    public PointF cpEnd = null;


    /**
     * Half-open range: a progress equal to this keyframe's end belongs to the next one, e.g. with
     * start 0.25 and end 0.75, 0.75 returns false.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }


    /**
     * Adds the frame span, as a fraction of the duration, to the start progress: composition start
     * 0, duration 100 and frames 25 to 75 give 0.25 + 50 / 100 = 0.75. A null endFrame gives 1,
     * and without a composition 1 is returned uncached.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float durationFrames = composition.getDurationFrames();
                float endProgressFromStartProgress = getStartProgress() + (endFrame - startFrame) / durationFrames;
                endProgress = endProgressFromStartProgress;
            }
        }
        return endProgress;
    }


    public float getEndValueFloat() {
        if (endValueFloat == -3.9876458E6F) {
            // Unboxing cast: throws ClassCastException if T is not Float and NullPointerException
            // if endValue is null.
            endValueFloat = (Float) endValue;
        }

        return endValueFloat;
    }


    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = (Integer) endValue;
        }

        return endValueInt;
    }


    /**
     * Offset of startFrame from the composition's start frame over its duration, e.g. (25 - 0) /
     * 100 = 0.25; cached after the first call.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0;
        }
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.getStartFrame()) / composition
                    .getDurationFrames();
        }
        return startProgress;
    }


    public float getStartValueFloat() {
        if (startValueFloat == -3.9876458E6F) {
            startValueFloat = (Float) startValue;
        }

        return startValueFloat;
    }


    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            startValueInt = (Integer) startValue;
        }

        return startValueInt;
    }


    /**
     * True only when none of the three interpolators is set, as in the single-value constructor.
     */
    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }


    @Override
    public String toString() {
        return "Keyframe{"
                + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator="
                + interpolator + '}';
    }


    /**
     * Builds a constant keyframe with equal start and end values and no composition, so its
     * progress range is 0 to 1 and it counts as static.
     */
    public Keyframe(T endValue) {
        composition = null;
        this.startValue = endValue;
        this.endValue = endValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }


    protected Keyframe(AnimationComposition composition,
             T startValue,
             T endValue,
             Interpolator interpolator,
             Interpolator xInterpolator,
             Interpolator yInterpolator,
             float startFrame,
             Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    public Keyframe(AnimationComposition composition,
             T startValue,
             T endValue,
             Interpolator interpolator,
             float startFrame,
             Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        xInterpolator = null;
        yInterpolator = null;
        this.endFrame = endFrame;
    }


    public Keyframe(AnimationComposition composition,
             T startValue,
             T endValue,
             Interpolator xInterpolator,
             Interpolator yInterpolator,
             float startFrame,
             Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
