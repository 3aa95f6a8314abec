package app.table;

import java.awt.Component;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a canvas and applies updates to what it shows before repainting it.
 */
class ViewPanel
{
	/**
	 * The updates waiting to be applied.
	 */
	static class Updater
	{
		private final List pending = new ArrayList();
		
		/**
		 * Applies the waiting updates in the order they came.
		 */
		void flush() {
			while (!this.pending.isEmpty()) {
				((Runnable)this.pending.remove(0)).run();
			}
		}
	}
	
	private final Component canvas;
	private final Updater updater = new Updater();
	
	ViewPanel(final Component canvas) {
		this.canvas = canvas;
	}
	
	static Updater updater(final ViewPanel panel) {
		return panel.updater;
	}
	
	static Component canvas(final ViewPanel panel) {
		return panel.canvas;
	}
	
	/**
	 * Keeps the update and schedules a repaint on the event thread, which applies it first.
	 */
	void post(final Runnable update) {
		this.updater.pending.add(update);
		EventQueue.invokeLater(new RepaintTask(this));
	}
}
