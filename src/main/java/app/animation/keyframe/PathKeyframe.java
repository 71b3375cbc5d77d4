/*
 * Copies another keyframe's b through h into the superclass and keeps the original to read its o
 * and p. It then builds a Path with r4.j_2.d at construction, which getPath exposes within the
 * package.
 */
package app.animation.keyframe;

import android.graphics.Path;
import android.graphics.PointF;

public class PathKeyframe extends s4.a_2<PointF> {
    private final s4.a_2<PointF> keyframe;
    private Path path;

    public PathKeyframe(f4.d_2 composition, s4.a_2<PointF> keyframe) {
        super(composition, keyframe.b, keyframe.c, keyframe.d,
                keyframe.e, keyframe.f, keyframe.g, keyframe.h);
        this.keyframe = keyframe;
        buildPath();
    }

    /**
     * path stays null, or keeps an earlier value, when b or c is null or both hold the same
     * coordinates.
     */
    public void buildPath() {
        // No path is built when the start and end points are equal.
        boolean pointsEqual = c != null && b != null &&
                b.equals(c.x, c.y);

        if (b != null && c != null && !pointsEqual) {
            path = r4.j_2.d(b, c, keyframe.o, keyframe.p);
        }
    }

    Path getPath() {
        return path;
    }
}
