/*
 * Three-way int comparison giving -1, 0 or 1 without subtracting.
 */
package app.util;

public final class Comparisons {
  private Comparisons() {
  }

  public static int compare(final int a, final int b) {
    return a < b ? -1 : (a == b ? 0 : 1);
  }
}
