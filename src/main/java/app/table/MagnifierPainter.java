/*
 * Draws a circular lens over a graph view, filled with the graph redrawn at extra zoom around a
 * center point. paint either renders into a reusable off-screen image masked to the circle or,
 * when the view's "MagnifierViewMode.noDoubleBuffering" client property is set, draws straight
 * through an elliptical clip. Around each render, collectNodes hands the view's drawables to the
 * node painter and clearSelection takes them back, so the painter holds them only for that pass.
 */
package app.table;

import app.geom.PointD;
import app.view.Drawable;
import graph.base.ObjectList;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Collection;

class MagnifierPainter implements Drawable
{
	/**
	 * RGB white with a zero alpha byte, so pixels set to it in the ARGB buffer become fully
	 * transparent.
	 */
	private static final int WHITE = 16777215;
	private final GraphView owner;
	private PointD center;
	private int radius;
	/**
	 * Reused across paints and replaced only when smaller than the lens diameter, so it can be
	 * larger than the area drawn.
	 */
	private BufferedImage buffer;
	private double zoom;
	
	ObjectList selection;
	private ItemPainter nodePainter;
	private boolean dirty;
	private static final long seed = KeyBuilder.createRange(6216883363943011626L, -6187004462605731518L, null).advance(105329422761663L);
	
	MagnifierPainter(final GraphView owner, final ItemPainter nodePainter) {
		this.owner = owner;
		this.dirty = true;
		this.selection = new ObjectList();
		// Defaults: a lens of radius 100 at twice the view's zoom, centred on the origin.
		this.zoom = 2.0;
		this.radius = 100;
		this.center = PointD.ORIGIN;
		this.nodePainter = nodePainter;
	}
	
	public void paint(final Graphics2D graphics) {
		long key = MagnifierPainter.seed ^ 0x53134726ea92L;
		final boolean enabled = SnapLine.enabled;
		// Makes paint calls alternate: a dirty call only adds and removes this drawable on the
		// view and returns, clearing the flag; the next call draws and sets it again.
		if (this.dirty) {
			this.owner.view.addDrawable(this);
			this.owner.view.removeDrawable(this);
			this.dirty = false;
			return;
		}
		this.dirty = true;
		final Graphics2D copy = (Graphics2D)graphics.create();
		final Rectangle2D frame = this.computeFrame();
		final Ellipse2D.Double ellipse = new Ellipse2D.Double();
		ellipse.setFrame(frame);
		final double viewZoom = this.owner.view.getZoom();
		final double inverseZoom = 1.0 / viewZoom;
		// With a lens zoom of exactly 1.0 the contents are skipped and only the outline is drawn.
		if (this.zoom != 1.0) {
			final Shape clip = copy.getClip();
			final AffineTransform transform = copy.getTransform();
			unbuffered: {
				// A null property selects the buffered path; any value set on it selects the
				// direct clipped drawing below.
				if (this.owner.view.getClientProperty("MagnifierViewMode.noDoubleBuffering") == null) {
					copy.translate(frame.getX(), frame.getY());
					final int lensRadius = this.radius;
					final int size = 2 * lensRadius;
					if (this.buffer == null || this.buffer.getWidth() < size || this.buffer.getHeight() < size) {
						this.buffer = this.createBuffer(copy, size, size);
					}
					final Graphics2D bufferGraphics = this.buffer.createGraphics();
					bufferGraphics.addRenderingHints(copy.getRenderingHints());
					bufferGraphics.setClip(0, 0, size, size);
					this.collectNodes();
					final LayoutGraph graph = this.owner.graph();
					this.nodePainter.setGraph(graph);
					this.nodePainter.setSize(size, size);
					// The view zoom is multiplied in because the image is later scaled by its
					// inverse: with radius 100 and view zoom 2, the 200-pixel image is drawn 100
					// graph units wide, matching computeFrame.
					this.nodePainter.setZoom(this.zoom * viewZoom);
					this.nodePainter.setCenter(this.center.x, this.center.y);
					this.nodePainter.renderTo(bufferGraphics);
					graph.draw(this.nodePainter);
					this.clearSelection();
					bufferGraphics.dispose();
					final int radiusSquared = lensRadius * lensRadius;
					masked: {
						// Make the pixels outside the lens circle transparent.
						for (int x = 0; x < size; ++x) {
							if (enabled) {
								break masked;
							}
							for (int y = 0; y < size; ++y) {
								final int dx = x - lensRadius;
								final int dy = y - lensRadius;
								if (dx * dx + dy * dy > radiusSquared) {
									this.buffer.setRGB(x, y, WHITE);
								}
								else {
									// Once a column enters the circle, y jumps to its mirror
									// point, skipping the inside run; with size 200 and x 100, y 0
									// lies on the edge (10000 is not greater than 10000), so y
									// becomes 200 and the column ends.
									y = Math.max(y, size - y);
								}
							}
						}
						copy.scale(inverseZoom, inverseZoom);
						copy.drawImage(this.buffer, 0, 0, size, size, 0, 0, size, size, null);
						if (!enabled) {
							// Leaving the block here keeps the direct clipped drawing below from
							// running as well.
							break unbuffered;
						}
					}
				}
				copy.clip(ellipse);
				copy.translate(frame.getX(), frame.getY());
				this.drawContents(copy);
			}
			copy.setTransform(transform);
			copy.setClip(clip);
		}
		copy.setColor(Color.BLACK);
		// Dividing by the view zoom keeps the outline's on-screen width the same when the view
		// zoom changes.
		copy.setStroke(new BasicStroke((float)(1.5 * inverseZoom)));
		copy.draw(ellipse);
		copy.dispose();
	}
	
	/**
	 * Direct path: renders into graphics already clipped to the lens and translated to its corner,
	 * at the lens zoom alone; the second setSize replaces the first and adds 20 divided by the
	 * view zoom to the height.
	 */
	private void drawContents(final Graphics2D graphics) {
		this.collectNodes();
		final LayoutGraph graph = this.owner.graph();
		this.nodePainter.setGraph(graph);
		final double margin = 20.0 / this.owner.view.getZoom();
		this.nodePainter.setSize((int)(2 * this.radius / this.owner.view.getZoom()), (int)(2 * this.radius / this.owner.view.getZoom()));
		this.nodePainter.setZoom(this.zoom);
		this.nodePainter.setCenter(this.center.x, this.center.y);
		this.nodePainter.setSize((int)(2 * this.radius / this.owner.view.getZoom()), (int)(2 * this.radius / this.owner.view.getZoom() + margin));
		this.nodePainter.renderTo(graphics);
		graph.draw(this.nodePainter);
		this.clearSelection();
	}
	
	/**
	 * Square of side 2 times radius divided by the view zoom around the center; radius 100 at view
	 * zoom 0.5 gives a 400-unit square.
	 */
	public Rectangle2D computeFrame() {
		final Rectangle2D.Double frame = new Rectangle2D.Double();
		final double extent = this.radius / this.owner.view.getZoom();
		frame.setFrame(this.center.x - extent, this.center.y - extent, 2.0 * extent, 2.0 * extent);
		return frame;
	}
	
	/**
	 * Skips the view's focused item; must be followed by clearSelection after drawing, or
	 * selection keeps the items and the next call appends them a second time.
	 */
	public void collectNodes() {
		final boolean enabled = SnapLine.enabled;
		for (final Drawable viewItem : (Collection<Drawable>)this.owner.view.getItems()) {
			if (viewItem != GraphView.focusedItem(this.owner)) {
				this.selection.add(viewItem);
				this.nodePainter.addItem(viewItem);
				if (enabled) {
					return;
				}
			}
		}
	}
	
	/**
	 * Pops the items in reverse order and removes each from the painter, leaving selection empty.
	 */
	public void clearSelection() {
		final boolean enabled = SnapLine.enabled;
		while (!this.selection.isEmpty()) {
			final Drawable viewItem = (Drawable)this.selection.pop();
			this.nodePainter.removeItem(viewItem);
			if (enabled) {
				break;
			}
		}
	}
	
	public Rectangle getBounds() {
		final Rectangle rectangle = new Rectangle();
		rectangle.setFrame(this.computeFrame());
		return rectangle;
	}
	
	public void setCenter(final PointD center) {
		this.center = center;
	}
	
	public PointD getCenter() {
		return this.center;
	}
	
	public int getRadius() {
		return this.radius;
	}
	
	public void setRadius(final int radius) {
		this.radius = radius;
	}
	
	public double getZoom() {
		return this.zoom;
	}
	
	public void setZoom(final double zoom) {
		this.zoom = zoom;
	}
	
	/**
	 * Prefers an image compatible with the target device; width and height are the lens diameter.
	 */
	private BufferedImage createBuffer(final Graphics2D graphics, final int width, final int height) {
		final GraphicsConfiguration deviceConfiguration = graphics.getDeviceConfiguration();
		if (deviceConfiguration != null) {
			// TRANSLUCENT keeps the alpha needed for the transparent
			// corners.
			return deviceConfiguration.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
		}
		// Used when no device configuration is available.
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}
}
