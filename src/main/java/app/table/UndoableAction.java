package app.table;

/**
 * A recorded change that can be taken back and made again.
 */
abstract class UndoableAction
{
	public abstract void undo();
	
	public abstract void redo();
}
