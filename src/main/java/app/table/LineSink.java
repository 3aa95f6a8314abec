/*
 * Takes drawn lines one by one; Renderer passes each segment of an edge here.
 */
package app.table;

import java.awt.geom.Line2D;

interface LineSink
{
	void drawLine(Line2D line);
}
