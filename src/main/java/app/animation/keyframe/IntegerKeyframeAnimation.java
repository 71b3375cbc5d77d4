/*
 * Turns a keyframe and a progress fraction into an Integer. A non-null result from e.b(...) wins;
 * otherwise r4.d_2.c is applied. getIntegerValue passes b() and d(), and the override of i sends
 * the superclass through the same method.
 */
package app.animation.keyframe;

import java.util.List;

public class IntegerKeyframeAnimation extends g_2<Integer> {
    public IntegerKeyframeAnimation(List<s4.a_2<Integer>> keyframes) {
        super(keyframes);
    }

    public int getIntegerValue () {
        return interpolateIntegerValue(b(), d());
    }

    public int interpolateIntegerValue (s4.a_2<Integer> keyframe, float linearKeyframeProgress) {
        // Both b and c must be set, even when e supplies the value.
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (e != null) {
            Integer value = e.b(keyframe.g, keyframe.h, keyframe.b,
                    keyframe.c, linearKeyframeProgress, e(), f());
            if (value != null) {
                return value;
            }
        }
        // This fallback reads the raw b and c fields rather than keyframe getters, and passes the
        // progress through r4.i_2.c with bounds 0 and 1.
        return r4.d_2.c(r4.i_2.c(linearKeyframeProgress, 0, 1),
                keyframe.b, keyframe.c);
    }

    @Override
    Integer i(s4.a_2<Integer> keyframe, float linearKeyframeProgress) {
        return interpolateIntegerValue(keyframe, linearKeyframeProgress);
    }
}
