package app.table;

import graph.base.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the pairs of nodes that lie side by side, so that vertical snap lines can be made
 * between them.
 */
abstract class SnapLineBase
{
	/**
	 * For each pair of the nodes whose vertical extents overlap and that do not overlap
	 * horizontally, calls addSnapLines with the nodes in the given order and the free range
	 * between them: from the right edge of the left node to the left edge of the right one.
	 */
	void collect(final LayoutGraph graph, final Iterator nodes) {
		final List list = new ArrayList();
		while (nodes.hasNext()) {
			list.add(nodes.next());
		}
		for (int i = 0; i < list.size(); i++) {
			final Node node = (Node)list.get(i);
			final SnapLine bounds = graph.getBounds(node);
			for (int j = i + 1; j < list.size(); j++) {
				final Node node2 = (Node)list.get(j);
				final SnapLine bounds2 = graph.getBounds(node2);
				if (bounds.getY() > bounds2.getY() + bounds2.getHeight() || bounds2.getY() > bounds.getY() + bounds.getHeight()) {
					continue;
				}
				if (bounds.getX() + bounds.getWidth() < bounds2.getX()) {
					addSnapLines(node, node2, true, bounds.getX() + bounds.getWidth(), bounds2.getX());
				}
				else if (bounds2.getX() + bounds2.getWidth() < bounds.getX()) {
					addSnapLines(node, node2, true, bounds2.getX() + bounds2.getWidth(), bounds.getX());
				}
			}
		}
	}
	
	/**
	 * Adds the snap lines for two nodes. vertical tells that the lines are vertical, from and to
	 * bound the range between the nodes.
	 */
	protected abstract void addSnapLines(Node node, Node node2, boolean vertical, double from, double to);
}
