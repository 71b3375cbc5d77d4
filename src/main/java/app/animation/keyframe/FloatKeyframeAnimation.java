/*
 * Turns a keyframe and a progress fraction into a Float. A non-null result from e.b(...) wins;
 * otherwise r4.i_2.k is applied to keyframe.f(), keyframe.c() and the progress. getFloatValue
 * passes b() and d(), and the override of i sends the superclass through the same method.
 */
package app.animation.keyframe;

import java.util.List;

public class FloatKeyframeAnimation extends g_2<Float> {

    public FloatKeyframeAnimation(List<s4.a_2<Float>> keyframes) {
        super(keyframes);
    }

    public float getFloatValue() {
        return interpolateFloatValue(b(), d());
    }

    float interpolateFloatValue(s4.a_2<Float> keyframe, float linearKeyframeProgress) {
        // Both b and c must be set, even when e supplies the value.
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (e != null) {
            Float value = e.b(keyframe.g, keyframe.h,
                    keyframe.b, keyframe.c, linearKeyframeProgress,
                    e(), f());
            if (value != null) {
                return value;
            }
        }
        return r4.i_2.k(
                keyframe.f(), keyframe.c(), linearKeyframeProgress);
    }

    @Override
    Float i(s4.a_2<Float> keyframe, float linearKeyframeProgress) {
        return interpolateFloatValue(keyframe, linearKeyframeProgress);
    }
}
