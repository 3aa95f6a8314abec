package app.view.drop;

/**
 * A filter of items.
 */
interface ItemFilter {
}
