package a.j.b;

/**
 * A part of a GenericNodeRealizer configuration, registered in RealizerRegistry under this
 * interface.
 */
public interface z {
}
