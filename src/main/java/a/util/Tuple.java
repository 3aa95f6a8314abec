package a.util;

import java.util.Arrays;

/**
 * A key made of a fixed sequence of objects. Two tuples are equal when their elements are equal
 * in the same order.
 */
public final class Tuple
{
	private final Object[] elements;
	
	private Tuple(final Object[] elements) {
		this.elements = elements;
	}
	
	public static Object create(final Object first, final Object second) {
		return new Tuple(new Object[] { first, second });
	}
	
	public static Object create(final Object first, final Object second, final Object third) {
		return new Tuple(new Object[] { first, second, third });
	}
	
	public boolean equals(final Object other) {
		return other instanceof Tuple && Arrays.equals(this.elements, ((Tuple)other).elements);
	}
	
	public int hashCode() {
		return Arrays.hashCode(this.elements);
	}
}
