/*
 * Declares an interface with no methods, constants or supertypes.
 */
package com.intellij.ide.a;

public interface q {
}
