package graphml.table.output;

/**
 * Writes the model of a write context as XML. A serializer that does not take the model leaves
 * the context unhandled.
 */
public interface Serializer {
  void write(WriteContext context) throws SerializationException;
}
