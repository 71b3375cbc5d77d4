/*
 * For each shape, calls g() on its b() and c() to build one path animation and one opacity
 * animation. Both lists are index-aligned with shapes. The shapes list is held as passed, and the
 * getters return the internal lists.
 */
package app.animation.keyframe;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeAnimationSet {

    private final List<m4.h_2> shapes;
    private final List<a_2<m4.m_2, Path>> pathAnimations;
    private final List<a_2<Integer, Integer>> opacityAnimations;

    public ShapeAnimationSet(List<m4.h_2> shapes) {
        this.shapes = shapes;
        pathAnimations = new ArrayList<>(shapes.size());
        opacityAnimations = new ArrayList<>(shapes.size());
        for (int i = 0; i < shapes.size(); i++) {
            pathAnimations.add(shapes.get(i).b().g());
            opacityAnimations.add(shapes.get(i).c().g());
        }
    }

    public List<a_2<m4.m_2, Path>> getPathAnimations() {
        return pathAnimations;
    }

    public List<m4.h_2> getShapes() {
        return shapes;
    }

    public List<a_2<Integer, Integer>> getOpacityAnimations() {
        return opacityAnimations;
    }
}
