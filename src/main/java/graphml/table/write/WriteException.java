package graphml.table.write;

/**
 * Thrown when a realizer cannot be written.
 */
public class WriteException extends Exception {
  public WriteException(String message) {
    super(message);
  }
}
