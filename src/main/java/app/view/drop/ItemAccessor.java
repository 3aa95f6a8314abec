/*
 * Reads and writes selection, value, size and position of items passed as plain objects, and
 * reaches items by index and count.
 */
package app.view.drop;

interface ItemAccessor
  {
    void setSelected( Object o, boolean value );

    double getValue( Object o );

    void setValue( Object o , double value );

    double getSize( Object o );

    void setSize( Object o, double value );

    double getPosition( Object o );

    void setPosition( Object o, double value );

    Object getItem( int index );

    int getItemCount();
  }
