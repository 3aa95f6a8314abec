package app.table;

/**
 * A handler of a LayoutHost configuration, registered in LayoutRegistry under this interface.
 */
public interface Filter {
}
