/*
 * Turns a keyframe and a progress fraction into an Integer. A non-null result from e.b(...) wins;
 * otherwise r4.i_2.l is applied to keyframe.g(), keyframe.d() and the progress. getIntegerValue
 * passes b() and d(), and the override of i sends the superclass through the same method.
 */
package app.animation.keyframe;

import java.util.List;

public class ColorKeyframeAnimation extends g_2<Integer> {

    public ColorKeyframeAnimation(List<s4.a_2<Integer>> keyframes) {
        super(keyframes);
    }

    public int getIntegerValue() {
        return interpolateColorValue(b(), d());
    }

    int interpolateColorValue(s4.a_2<Integer> keyframe, float linearKeyframeProgress) {
        // Both b and c must be set, even when e supplies the value.
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (e != null) {
            Integer value = e.b(keyframe.g, keyframe.h,
                    keyframe.b, keyframe.c, linearKeyframeProgress,
                    e(), f());
            if (value != null) {
                return value;
            }
        }
        return r4.i_2.l(keyframe.g(), keyframe.d(), linearKeyframeProgress);
    }

    @Override
    Integer i(s4.a_2<Integer> keyframe, float linearKeyframeProgress) {
        return interpolateColorValue(keyframe, linearKeyframeProgress);
    }
}
