package app.table;

/**
 * Builds the seed values that some classes keep; the values carry no meaning here.
 */
public class KeyBuilder {
  private KeyBuilder() {
  }

  public static KeyBuilder createRange(final long from, final long to, final Object owner) {
    return new KeyBuilder();
  }

  public long advance(final long step) {
    return step;
  }
}
