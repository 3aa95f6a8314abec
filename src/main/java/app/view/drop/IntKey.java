/*
 * Wraps an int as a value key: instances of the same class are equal when their values match, and
 * the value itself serves as the hash code.
 */
package app.view.drop;

final public class IntKey {
    private IntKey(int value) {
        this.value = value;
    }
    
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if(other == null || getClass() != other.getClass())
            return false;
        IntKey intkey = (IntKey) other;
        return value == intkey.value;
    }

    public int hashCode() {
        return value;
    }

    private final int value;
}
