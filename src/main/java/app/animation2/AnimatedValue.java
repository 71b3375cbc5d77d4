/*
 * Holds a value of type T and returns it from calculate. calculate passes the frame range,
 * endpoint values and progress to its own calculator, then feeds that result to getValue.
 */
package app.animation2;

import app.animation.keyframe.Animation2;

public class AnimatedValue<T>
{
    private final ValueCalculator<T> calculator = new ValueCalculator<>();
    protected T value = null;
    private Animation2<?, ?> animation;


    public AnimatedValue(T value) {
        this.value = value;
    }


    public AnimatedValue() {
    }


    /**
     * Returns the stored value, which is null after the no-argument constructor; the argument is
     * not read here.
     */
    public T getValue(ValueCalculator<T> valueCalculator) {
        return value;
    }


    public final T calculate(float startFrame,
                             float endFrame,
                             T startValue,
                             T endValue,
                             float percentage,
                             float currentProgress, float previousFrameTime) {
        return getValue(calculator
                .calculateValue(startFrame, endFrame, startValue, endValue, percentage,
                        currentProgress, previousFrameTime));
    }


    public final void setAnimation(Animation2<?, ?> animation) {
        this.animation = animation;
    }
}
