/*
 * Pins a match-parent widget directly to its container in the linear system, on each axis where
 * the container itself is not wrap-content, and marks that axis resolved.
 */
package ui.constraint;

import solver.LinearSystem;

public class WidgetMeasurer {

	static boolean[] visitedFlags = new boolean[3];

	static void applyMatchParent(RootContainer containerWidget,
			LinearSystem system, Widget widget) {
		// -1 marks an axis not fixed here; 2 is stored only for an axis pinned below.
		widget.horizontalResolution = -1;
		widget.verticalResolution = -1;

		if (containerWidget.dimensionBehaviours[0] != Widget.DimensionBehaviour.WRAP_CONTENT
				&& widget.dimensionBehaviours[0] == Widget.DimensionBehaviour.MATCH_PARENT) {
			// Example: container width 500, left margin 10 and right margin 20 fix the edges at 10
			// and 480.
			int x0 = widget.left.margin;
			int x1 = containerWidget.getWidth() - widget.right.margin;

			widget.left.solverVariable = system.createObjectVariable(widget.left);
			widget.right.solverVariable = system.createObjectVariable(widget.right);

			system.addEquality(widget.left.solverVariable, x0);
			system.addEquality(widget.right.solverVariable, x1);

			widget.horizontalResolution = 2;
			widget.setHorizontalDimension(x0, x1);
		}

		if (containerWidget.dimensionBehaviours[1] != Widget.DimensionBehaviour.WRAP_CONTENT
				&& widget.dimensionBehaviours[1] == Widget.DimensionBehaviour.MATCH_PARENT) {
			int y0 = widget.top.margin;
			int y1 = containerWidget.getHeight() - widget.bottom.margin;

			widget.top.solverVariable = system.createObjectVariable(widget.top);
			widget.bottom.solverVariable = system.createObjectVariable(widget.bottom);

			system.addEquality(widget.top.solverVariable, y0);
			system.addEquality(widget.bottom.solverVariable, y1);

			// 8: the widget is gone
			if (widget.goneMargin > 0 || widget.getVisibility() == 8) {
				// The baseline is pinned goneMargin below the top edge, for example at 12 with top
				// margin 10 and goneMargin 2.
				widget.baseline.solverVariable = system.createObjectVariable(widget.baseline);
				system.addEquality(widget.baseline.solverVariable, y0 + widget.goneMargin);
			}

			widget.verticalResolution = 2;
			widget.setVerticalDimension(y0, y1);
		}
	}

	public static final boolean hasFlag(final int flags, final int flag) {
		// True only if every bit of flag is set: flags 6 with flag 2 gives true, with flag 3
		// false, and flag 0 always gives true.
		return (flags & flag) == flag;
	}
}
