package app.base;

/**
 * Something with a key that tells it apart.
 */
public interface Entity
{
	Object getKey();
}
