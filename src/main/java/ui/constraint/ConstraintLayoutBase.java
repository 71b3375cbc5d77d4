/*
 * Keeps a container's margins, a right-to-left flag and a measured size, and sizes child widgets
 * through a Measurer taken from the parent RootContainer. measureChildren walks the children
 * array, skips empty slots and HelperWidget entries, and measures each remaining child unless both
 * its axes are match-constraint with a default other than 1. Results are written straight back
 * into the child. measureWidget does the same for one widget with caller-chosen behaviours. Both
 * share one Measure object, and the last call among applyLayoutDirection and three margin setters
 * decides resolvedLeft and resolvedRight.
 */
package ui.constraint;

import measure.MeasureSupport.Measure;
import measure.MeasureSupport.Measurer;

public class ConstraintLayoutBase extends WidgetContainer {

    /**
     * All margins start at 0; setAllMargins writes one value into all six of them but leaves
     * resolvedLeft and resolvedRight as they were.
     */
    private int leftMargin = 0;
    private int topMargin = 0;
    private int rightMargin = 0;
    private int bottomMargin = 0;
    private int baselineMargin = 0;
    private int endMargin = 0;
    /**
     * Derived sides: applyLayoutDirection fills them from baselineMargin and endMargin, and
     * setRightMargin, setBottomMargin and setBaselineMargin overwrite them directly.
     */
    private int resolvedLeft = 0;
    private int resolvedRight = 0;

    private boolean rtl = false;

    private int measuredWidth = 0;
    private int measuredHeight = 0;

    /**
     * One Measure is reused for every measurement, so its output fields must be copied into the
     * widget before the next measure call overwrites them.
     */
    protected Measure measure = new Measure();
    /**
     * Filled lazily by measureWidget from the parent and kept afterwards; measureChildren looks
     * the measurer up again into a local instead.
     */
    Measurer measurer = null;

    @Override
    public void layoutChildren(RootContainer container) {
        // Layout here only marks each child as visited.
        resetAllChildren();

    }

    public void applyLayoutDirection(boolean rtl) {
        // When both margins are 0 the resolved values keep what they held. Example: baselineMargin
        // 4 and endMargin 8 give left 8 and right 4 with rtl, and left 4 and right 8 without. The
        // argument is not stored in the rtl field.
        if (this.baselineMargin > 0 || this.endMargin > 0) {
            if (rtl) {
                this.resolvedLeft = this.endMargin;
                this.resolvedRight = this.baselineMargin;
            } else {
                this.resolvedLeft = this.baselineMargin;
                this.resolvedRight = this.endMargin;
            }
        }
    }

    public void resetAllChildren() {
        int childCount = this.childCount;
        final Widget[] children = this.children;
        // Only the first childCount slots are read, and null slots are skipped.
        for (int i = 0; i < childCount; i++) {
            Widget child = children[i];
            if (child == null) {
                continue;
            }
            child.setVisited(true);
        }
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getResolvedLeft() {
        return resolvedLeft;
    }

    public int getResolvedRight() {
        return resolvedRight;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    protected void measureWidget(Widget widget, Widget.DimensionBehaviour horizontalBehaviour, int horizontalDimension, Widget.DimensionBehaviour verticalBehaviour, int verticalDimension) {
        // The parent is cast to RootContainer, so this expects to sit directly under one.
        if (measurer == null && getParent() != null) {
            measurer = ((RootContainer) getParent()).getMeasurer();
        }
        if (measurer == null) {
            // Without a measurer the widget keeps its size and baseline.
            return;
        }
        Measure mMeasure = this.measure;
        mMeasure.horizontalBehavior = horizontalBehaviour;
        mMeasure.verticalBehavior = verticalBehaviour;
        mMeasure.horizontalDimension = horizontalDimension;
        mMeasure.verticalDimension = verticalDimension;
        measurer.measure(widget, mMeasure);
        widget.setWidth(mMeasure.measuredWidth);
        widget.setHeight(mMeasure.measuredHeight);
        widget.setHasBaseline(mMeasure.hasBaseline);
        widget.setBaseline(mMeasure.baseline);
    }

    protected boolean measureChildren() {
        Measurer measurer = null;
        if (parent != null) {
            measurer = ((RootContainer) parent).getMeasurer();
        }

        if (measurer == null) {
            return false;
        }

        for (int i = 0; i < childCount; i++) {
            Widget child = children[i];
            if (child == null)
                continue;
            if (child instanceof HelperWidget)
                continue;

            final Widget.DimensionBehaviour widgetHorizontalBehavior = child.getDimensionBehaviour(0);
            final Widget.DimensionBehaviour widgetVerticalBehavior = child.getDimensionBehaviour(1);

            // True only when both axes are match-constraint and neither default is 1; such a child
            // is not measured here and keeps its current size. Example: width match-constraint
            // with default 0 and height match-constraint with default 1 gives false, so the child
            // is measured.
            boolean horizontalDependencyOnVertical = widgetHorizontalBehavior == Widget.DimensionBehaviour.MATCH_CONSTRAINT
                    && child.matchConstraintDefaultWidth != 1
                    && widgetVerticalBehavior == Widget.DimensionBehaviour.MATCH_CONSTRAINT
                    && child.matchConstraintDefaultHeight != 1;

            if (!horizontalDependencyOnVertical) {
                Widget.DimensionBehaviour horizontalBehavior = widgetHorizontalBehavior;
                Widget.DimensionBehaviour verticalBehavior = widgetVerticalBehavior;

                // A single match-constraint axis is measured as wrap-content.
                if (widgetHorizontalBehavior == Widget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    horizontalBehavior = Widget.DimensionBehaviour.WRAP_CONTENT;
                }
                if (widgetVerticalBehavior == Widget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    verticalBehavior = Widget.DimensionBehaviour.WRAP_CONTENT;
                }
                Measure measure = this.measure;
                measure.horizontalBehavior = horizontalBehavior;
                measure.verticalBehavior = verticalBehavior;
                // The child's current size goes in as the dimension for both axes.
                measure.horizontalDimension = child.getWidth();
                measure.verticalDimension = child.getHeight();
                measurer.measure(child, measure);
                child.setWidth(measure.measuredWidth);
                child.setHeight(measure.measuredHeight);
                // Only the baseline value is copied back here; unlike measureWidget, hasBaseline
                // is not set.
                child.setBaseline(measure.baseline);
            }
        }
        // True whenever a measurer was found, even if every child was skipped; false means no
        // child was touched.
        return true;
    }

    public boolean isRtl() {
        return rtl;
    }

    protected void setRtl(boolean value) {
        rtl = value;
    }

    public void setMeasuredSize(int width, int height) {
        measuredWidth = width;
        measuredHeight = height;
    }

    /**
     * The bounds are ignored; the measured size comes only from setMeasuredSize.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        //Nothing to do here
    }

    public void setAllMargins(int margin) {
        this.rightMargin = margin;
        this.leftMargin = margin;
        this.bottomMargin = margin;
        this.topMargin = margin;
        this.baselineMargin = margin;
        this.endMargin = margin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setEndMargin(int endMargin) {
        this.endMargin = endMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        // Also overwrites resolvedLeft with the same value.
        this.resolvedLeft = rightMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        // Also overwrites resolvedRight with the same value.
        this.resolvedRight = bottomMargin;
    }

    public void setBaselineMargin(int baselineMargin) {
        this.baselineMargin = baselineMargin;
        // Sets both resolved sides to this value too.
        this.resolvedLeft = baselineMargin;
        this.resolvedRight = baselineMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }
}
