package graphml.table.read;

/**
 * Thrown when an element cannot be read back into a realizer.
 */
public class ReadException extends Exception {
  public ReadException(String message) {
    super(message);
  }
}
