package graphml.table.output;

/**
 * Signals that a serializer could not write its model.
 */
public class SerializationException extends Exception {
}
