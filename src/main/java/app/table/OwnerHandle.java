package app.table;

/**
 * The owner of an {@link Ownable}.
 */
interface OwnerHandle
{
}
