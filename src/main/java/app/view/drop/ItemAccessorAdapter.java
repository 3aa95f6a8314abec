/*
 * Implements ItemAccessor over a GridModel. Each per-item method casts its argument to GridItem
 * and forwards to the matching getter or setter, while item lookup and count go to the model.
 */
package app.view.drop;

import app.layout.grid.GridItem;
import app.layout.grid.GridModel;

final class ItemAccessorAdapter implements ItemAccessor
  {
    private final GridModel model;

    ItemAccessorAdapter( GridModel model )
      {
        this.model = model;
      }

    /**
     * Any object that is not a GridItem makes this and the other per-item methods throw
     * ClassCastException.
     */
    public void setSelected( Object o, boolean value )
      {
        ( (GridItem) o ).setSelected( value );
      }

    public double getValue( Object o )
      {
        return ( (GridItem) o ).getValue();
      }

    public void setValue( Object o, double value )
      {
        ( (GridItem) o ).setValue( value );
      }

    public double getSize( Object o )
      {
        return ( (GridItem) o ).getSize();
      }

    public void setSize( Object o, double value )
      {
        ( (GridItem) o ).setSize( value );
      }

    public double getPosition( Object o )
      {
        return ( (GridItem) o ).getPosition();
      }

    public void setPosition( Object o, double value )
      {
        ( (GridItem) o ).setPosition( value );
      }

    /**
     * No bounds check is done here; valid indexes are whatever model.getItem accepts.
     */
    public Object getItem( int index )
      {
        return model.getItem( index );
      }

    /**
     * The count is the size of the model's item list.
     */
    public int getItemCount()
      {
        return model.getItems().size();
      }
  }
