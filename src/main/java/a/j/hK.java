package a.j;

/**
 * A part of a GenericNodeRealizer configuration, registered in RealizerRegistry under this
 * interface.
 */
public interface hK {
}
