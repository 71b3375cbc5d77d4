/*
 * Holds an ordered list of child widgets and makes itself each child's parent. updateNestedGroups
 * and collectMetrics walk down into the children, while reset and removeAllChildren only empty the
 * list.
 */
package ui.constraint;

import java.util.ArrayList;

import solver.Metrics;

public class WidgetGroup extends Widget {
	public ArrayList<Widget> children = new ArrayList<>();

	public WidgetGroup() {
	}

	public void addChild(Widget widget) {
		// The widget is appended before it leaves its old parent, which must be a WidgetGroup.
		// Re-adding a member of this group drops its earlier entry, moves it to the end and resets
		// it.
		children.add(widget);
		if (widget.getParent() != null) {
			final WidgetGroup group = (WidgetGroup) widget.getParent();
			group.remove(widget);
		}
		widget.setParent(this);
	}

	public ArrayList<Widget> getChildren() {
		return children;
	}

	public void updateNestedGroups() {
		if (children == null) {
			return;
		}

		final int size = children.size();
		for (int i = 0; i < size; i++) {
			final Widget child = children.get(i);
			if (child instanceof WidgetGroup) {
				((WidgetGroup)child).updateNestedGroups();
			}
		}
	}

	public void remove(Widget widget) {
		children.remove(widget);
		// Removal also resets the widget, which for a nested group clears its own children.
		widget.reset();
	}

	public void removeAllChildren() {
		children.clear();
	}

	@Override
	public void reset() {
		children.clear();
		super.reset();
	}

	@Override
	public void collectMetrics(Metrics metrics) {
		super.collectMetrics(metrics);
		final int numChildren = children.size();
		for (int i = 0; i < numChildren; i++) {
			final Widget widget = children.get(i);
			widget.collectMetrics(metrics);
		}
	}
}
