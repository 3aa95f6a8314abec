/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package app.table;

class EmptyHolder {

}
