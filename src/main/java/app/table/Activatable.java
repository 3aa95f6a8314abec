package app.table;

/**
 * Work that runs later and tells whether it succeeded.
 */
interface Activatable
{
	boolean execute();
}
