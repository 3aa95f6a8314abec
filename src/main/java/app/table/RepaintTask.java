/*
 * Runnable that flushes the panel's updater and then repaints its canvas, in that order.
 */
package app.table;

class RepaintTask implements Runnable {

    private final ViewPanel owner;

    RepaintTask(ViewPanel panel) {
        owner = panel;
    }

    public void run() {
        ViewPanel.updater(owner).flush();
        ViewPanel.canvas(owner).repaint();
    }
}
