/*
 * Lets an object report its owner, such as a LayoutOwner.
 */
package app.table;

interface Ownable
{
	OwnerHandle getOwner();
}
