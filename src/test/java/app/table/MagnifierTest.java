package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class MagnifierTest {
  private static final int GRAY = Color.LIGHT_GRAY.getRGB();
  private static final int BLACK = Color.BLACK.getRGB();

  /** A 30 x 30 node at 185..215 under a lens of radius 100 at (200, 200); paints the lens n times. */
  private static BufferedImage paint(double zoom, boolean clipped, int n) {
    LayoutGraph graph = new LayoutGraph();
    graph.setCenter(graph.createNode(), 200, 200);
    app.view.GraphView view = new app.view.GraphView(graph);
    if (clipped) view.putClientProperty("MagnifierViewMode.noDoubleBuffering", Boolean.TRUE);
    MagnifierPainter lens = new GraphView(view).magnify(200, 200);
    lens.setZoom(zoom);
    Marker other = new Marker();
    view.addDrawable(other);
    BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB);
    for (int i = 0; i < n; i++) {
      Graphics2D g = image.createGraphics();
      lens.paint(g);
      g.dispose();
    }
    assertEquals(java.util.List.of(other, lens), java.util.List.copyOf(view.getItems())); // lens moved last
    return image;
  }

  /** Another item on the view: the lens paints it enlarged, but never itself. */
  static class Marker implements app.view.Drawable {
    public void paint(Graphics2D g) {
      g.setColor(Color.RED);
      g.fillRect(195, 150, 10, 10);
    }

    public java.awt.Rectangle getBounds() {
      return new java.awt.Rectangle(195, 150, 10, 10);
    }
  }

  @Test
  void firstPaintOnlyReRegistersThenSecondDrawsEnlarged() {
    BufferedImage first = paint(2, false, 1);
    for (int x = 0; x < 400; x++)
      for (int y = 0; y < 400; y++) assertEquals(0, first.getRGB(x, y));
    BufferedImage image = paint(2, false, 2);
    assertEquals(GRAY, image.getRGB(175, 200));   // enlarged node spans 170..230
    assertEquals(BLACK, image.getRGB(170, 200));  // its outline
    assertEquals(Color.RED.getRGB(), image.getRGB(195, 105)); // the other item, enlarged around the centre
    assertEquals(Color.WHITE.getRGB(), image.getRGB(200, 160));
    assertEquals(0, image.getRGB(302, 200));      // just outside the lens circle
    assertEquals(0, image.getRGB(110, 110));      // frame corner, outside the circle
    assertEquals(BLACK, image.getRGB(100, 200));  // lens outline
  }

  @Test
  void zoomOneDrawsOnlyTheOutline() {
    BufferedImage image = paint(1, false, 2);
    assertEquals(0, image.getRGB(175, 200));
    assertEquals(0, image.getRGB(200, 200));
    assertEquals(BLACK, image.getRGB(100, 200));
  }

  @Test
  void noDoubleBufferingDrawsClippedToTheLens() {
    BufferedImage image = paint(2, true, 2);
    assertEquals(GRAY, image.getRGB(175, 200));
    assertEquals(GRAY, image.getRGB(200, 175)); // centred as when buffered: node 170..230
    assertEquals(0, image.getRGB(302, 200));
    assertEquals(0, image.getRGB(110, 110));
    assertEquals(BLACK, image.getRGB(100, 200));
  }
}
