/*
 * Callback for painting one node, given a SnapLine and the target graphics.
 */
package app.table;

import java.awt.Graphics2D;

public interface Painter {

    void paintNode(SnapLine realizer, Graphics2D g);
}
