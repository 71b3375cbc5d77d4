/*
 * Takes five animations from the shadow through g(), hands each this via a(this) and passes each
 * to layer.i. A call to a() here marks the set dirty and forwards to listener. applyShadow then
 * reads every value with h() and writes it into the paint, and alpha callbacks are rescaled from
 * percent.
 */
package app.animation.keyframe;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Holds the animations of a drop shadow and applies them to a paint once any of them has changed.
 */
public class ShadowAnimationSet implements a_2.b_2 {

    private final a_2.b_2 listener;

    private final a_2<Integer, Integer> colorAnimation;
    private final a_2<Float, Float> angleAnimation;
    private final a_2<Float, Float> distanceAnimation;
    private final a_2<Float, Float> alphaAnimation;
    private final a_2<Float, Float> blurAnimation;

    /**
     * Starts true so the first applyShadow writes a shadow layer before any change arrives.
     */
    private boolean dirty = true;

    public ShadowAnimationSet(a_2.b_2 listener, n4.b_2 layer, p4.j_2 shadow) {
        this.listener = listener;
        colorAnimation = shadow.a().g();
        colorAnimation.a(this);
        layer.i(colorAnimation);
        alphaAnimation = shadow.d().g();
        alphaAnimation.a(this);
        layer.i(alphaAnimation);
        angleAnimation = shadow.b().g();
        angleAnimation.a(this);
        layer.i(angleAnimation);
        distanceAnimation = shadow.c().g();
        distanceAnimation.a(this);
        layer.i(distanceAnimation);
        blurAnimation = shadow.e().g();
        blurAnimation.a(this);
        layer.i(blurAnimation);
    }

    @Override
    public void a() {
        dirty = true;
        listener.a();
    }

    public void applyShadow(Paint shadowPaint) {
        // While clean the paint is left untouched, so a different paint passed at that time gets
        // no shadow layer.
        if (!dirty) {
            return;
        }
        dirty = false;

        // degrees to radians
        double angleInRadians = angleAnimation.h() * 0.017453292519943295;
        float distance = distanceAnimation.h();
        float dx = (float) Math.sin(angleInRadians) * distance;
        // cos(a + π) equals −cos(a). With distance 10, angle 0 gives dx 0 and dy −10 (upwards),
        // and 90 degrees gives dx 10 and dy about 0.
        float dy = (float) Math.cos(angleInRadians + Math.PI) * distance;

        int baseColor = colorAnimation.h();
        int alpha = Math.round(alphaAnimation.h());

        // Only red, green and blue come from the base color; its own alpha is replaced by the
        // rounded alpha value.
        int color = Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));

        shadowPaint.setShadowLayer(blurAnimation.h(), dx, dy, color);
    }

    public void setColorCallback(final s4.c_2<Integer> callback) {
        colorAnimation.n(callback);
    }

    public void setAngleCallback(final s4.c_2<Float> callback) {
        angleAnimation.n(callback);
    }

    public void setDistanceCallback(final s4.c_2<Float> callback) {
        distanceAnimation.n(callback);
    }

    public void setAlphaCallback(final s4.c_2<Float> callback) {
        if (callback == null) {
            alphaAnimation.n(null);
        } else {
            alphaAnimation.n(new s4.c_2<Float>() {
                @Override
                public Float a(s4.b_2<Float> frameInfo) {
                    Float percentage = callback.a(frameInfo);
                    if (percentage == null) {
                        return null;
                    }
                    // A percentage from 0 to 100 becomes 0 to 255: 50 gives 127.5, which
                    // applyShadow rounds to 128. A null result stays null.
                    return (255f / 100f) * percentage;
                }
            });
        }
    }

    public void setBlurCallback(final s4.c_2<Float> callback) {
        blurAnimation.n(callback);
    }
}
