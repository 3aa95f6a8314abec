/*
 * Serializes a table node's table (default sizes and insets, the nested columns and rows, and the
 * labels bound to them) to GraphML elements, and rebuilds it from them. On write, a mapping
 * context carrying an IdMapper is wrapped around the caller's context, so every column and row
 * written in one pass gets its id from the same mapper. On read, a mapping context carrying an
 * ElementRegistry records each column and row under its id. The Table element is parsed before the
 * base class reads the node's content, so tracks exist before any labels are bound to them. Child
 * elements are visited through forEachChild with small visitor objects that call back into the
 * package-private parse methods.
 */
package graphml.table.io;

import app.table.SnapLine;
import app.table.LayoutEntry;
import app.view.drop.ColumnContainer;
import app.view.drop.EdgeLabelPlacer;
import app.view.drop.NodeLabelPlacer;
import app.view.drop.NodeView;
import app.view.drop.Row;
import app.view.drop.RowContainer;
import app.view.drop.Table;
import app.view.drop.TableView;
import graphml.table.read.MappingReadContext;
import graphml.table.read.NodeLookup;
import graphml.table.read.ReadContext;
import graphml.table.read.ReadException;
import graphml.table.write.ElementWriter;
import graphml.table.write.MappingWriteContext;
import graphml.table.write.WriteContext;
import graphml.table.write.WriteException;
import app.layout.LayoutModel;
import app.geom.Insets;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TableSerializer extends GraphNodeWriter
{
  /**
   * When true, parseContent swallows read and runtime failures for single content elements instead
   * of rethrowing them.
   */
  private final boolean lenient;
  
  /**
   * Defaults to strict mode, where content read errors propagate.
   */
  public TableSerializer() {
    this(false);
  }
  
  public TableSerializer(boolean lenient) {
    this.lenient = lenient;
  }
  
  public boolean isLenient() {
    return lenient;
  }
  
  public String getNodeName() {
    return "TableNode";
  }
  
  
  public Class getTableType() {
    return TableView.class;
  }

  

  
  /**
   * The IdMapper must be registered before super.writeTable runs so that the base writer and
   * writeColumn/writeRow share one id space within this call.
   */
  public void writeTable(SnapLine table, ElementWriter writer, WriteContext context) throws WriteException
  {
    final MappingWriteContext mappingContext = new MappingWriteContext(context);
    mappingContext.register(IdMapper.class, new IdMapper());
    super.writeTable(table, writer, mappingContext);

    writeTableAttributes((TableView) table, writer, mappingContext);
  }
  

  
  /**
   * Writes one Table element whose children come in a fixed order: default column insets, default
   * row insets, table insets, Columns, Rows. parseTableAttributes reads them back by visiting
   * children rather than by position.
   */
  protected void writeTableAttributes(TableView table, ElementWriter writer, WriteContext context) {
    writer.startElement("Table", "http://www.yworks.com/xml/graphml")
        .attribute("defaultMinimumColumnWidth", table.getDefaultMinimumColumnWidth())
        .attribute("defaultColumnWidth", table.getDefaultColumnWidth())
        .attribute("defaultMinimumRowHeight", table.getDefaultMinimumRowHeight())
        .attribute("defaultRowHeight", table.getDefaultRowHeight())
        .attribute("autoResizeTable", table.isAutoResizeTable());

    
    writeInsets( table.getDefaultColumnInsets(), "DefaultColumnInsets" , writer);
    writeInsets( table.getDefaultRowInsets(), "DefaultRowInsets" ,writer);
   
    Table grid = table.getTable();
    writeInsets (grid.getInsets(), "Insets", writer);
    writeColumns( grid.getColumns(), writer, context );
    writeRows(grid.getRows(), writer, context);
    
    writer.endElement();
  }
  
  /**
   * An empty list writes no Columns wrapper at all, so a reader sees no element rather than an
   * empty one.
   */
  private void writeColumns (List columns, ElementWriter writer, WriteContext context) {
    if (! columns.isEmpty()) {
      writer.startElement("Columns", "http://www.yworks.com/xml/graphml");
      Iterator iter = columns.iterator();
      while (iter.hasNext())
        writeColumn ((NodeView) iter.next(), writer, context);
      writer.endElement();
    }
  }
  
  /**
   * Nested columns are written by recursing through writeColumns, so the tree depth in the XML
   * matches the column hierarchy.
   */
  protected void writeColumn (NodeView column, ElementWriter writer, WriteContext context) {
    
    writer.startElement("Column", "http://www.yworks.com/xml/graphml")
      .attribute("id", ((IdMapper) context.get (IdMapper.class)).idOf(column))
      .attribute("minimumWidth",column.getY())
      .attribute("width", column.getX());
    
        
    writeInsets(column.getLabelBox(), "Insets", writer);
    writeColumns(column.getColumns(), writer, context);
    
    writer.endElement();
  }
  
  /**
   * Mirrors writeColumns; with no rows, no Rows element is emitted.
   */
  private void writeRows (List rows, ElementWriter writer, WriteContext context) {
    if (! rows.isEmpty()) {
      writer.startElement("Rows", "http://www.yworks.com/xml/graphml");
      Iterator iter = rows.iterator();
      while (iter.hasNext())
        writeRow ((Row) iter.next(), writer, context);
      writer.endElement();
    }
  }
  
  /**
   * Recurses through writeRows for child rows, giving one nested Row element per level.
   */
  protected void writeRow (Row row, ElementWriter writer, WriteContext context) {
    
    writer.startElement("Row", "http://www.yworks.com/xml/graphml")
      .attribute("id", ((IdMapper)context.get (IdMapper.class)).idOf(row))
      .attribute("minimumHeight", row.getMinimumHeight())
      .attribute("height", row.getHeight());

    writeInsets (row.getInsets(), "Insets", writer);
    
    writeRows (row.getRows(), writer, context);
    
    writer.endElement();
  }
   
  
  /**
   * Always writes all four sides as an empty element with the given name; parseInsets treats any
   * missing side as 0.
   */
  private void writeInsets (Insets insets, String name, ElementWriter writer) {
    
    writer.startElement(name, "http://www.yworks.com/xml/graphml")
      .attribute("top", insets.top)
      .attribute("left", insets.left)
      .attribute("bottom", insets.bottom)
      .attribute("right", insets.right)
      
      .endElement();
    
  }
  
  
  /**
   * Labels whose placer is a node label placer or an edge label placer are written by
   * TrackLabelWriter, with the boolean telling which of the two kinds it is. Any other placer
   * falls through to the base writer.
   */
  protected void writeLabel(LayoutEntry child, ElementWriter writer, WriteContext context)
      throws WriteException
  {
    final LayoutModel layout = child.getPlacer();
    
    
    if (layout instanceof NodeLabelPlacer) {
      new TrackLabelWriter(true).writeLabel(child, writer, context);
    } else if (layout instanceof EdgeLabelPlacer) {
      new TrackLabelWriter(false).writeLabel(child, writer, context);
    } else {
      super.writeLabel( child, writer, context);
    }
  }
 
  
  /**
   * The registry lives only for this call, so ids are resolved within one table node.
   */
  public void parseTable(SnapLine target, Node node, ReadContext context) throws ReadException
  {
    final MappingReadContext mappingContext = new MappingReadContext(context);
    mappingContext.register(ElementRegistry.class, new ElementRegistry());
    TableView table = (TableView) target;
    final Node tableElement = NodeLookup.findChild(node, "Table", "http://www.yworks.com/xml/graphml");
    if (tableElement != null) {
      parseTableAttributes(table, tableElement, mappingContext);
    }
    

     
    // Read after parseTableAttributes, so this reflects the autoResizeTable value from the file.
    // Auto-resize is switched off while the base reader adds content and switched back on only
    // afterwards.
    final boolean reset =  table.isAutoResizeTable();
    if( reset) {
      table.setAutoResizeTable(false);
    }
    
    super.parseTable(target, node, mappingContext);

    if( reset) {
      table.setAutoResizeTable(true);
    }
  }
 
  
  /**
   * Each default is taken from its attribute, or kept at the table's current value when the
   * attribute is absent. Every default is then forced to 0 (insets to null, auto-resize to false)
   * while child elements are read, and restored at the end. Example: defaultColumnWidth="80" is
   * parsed to 80.0. The table holds 0 while columns are read and gets 80 afterwards. A malformed
   * number makes Double.parseDouble throw NumberFormatException before any default is changed.
   */
  public void parseTableAttributes(TableView table, Node node, ReadContext context) {
    
    NamedNodeMap attrs = node.getAttributes();
    double defaultColumnWidth;
    Node attrib = attrs.getNamedItem("defaultColumnWidth");
    if (attrib != null) {
      defaultColumnWidth = Double.parseDouble(attrib.getNodeValue());
    } else {
      defaultColumnWidth = table.getDefaultColumnWidth();
    }

      // defaults are cleared while the child elements are read and restored at the end
      table.setDefaultColumnWidth(0d);
    
    
    double defaultMinimumColumnWidth;
    attrib = attrs.getNamedItem("defaultMinimumColumnWidth");
    if (attrib != null) {
      defaultMinimumColumnWidth = Double.parseDouble(attrib.getNodeValue());
    } else {
      defaultMinimumColumnWidth = table.getDefaultMinimumColumnWidth();
    }
    table.setDefaultMinimumColumnWidth(0d);
    
    
    double defaultRowHeight;
    attrib = attrs.getNamedItem("defaultRowHeight");
    if (attrib != null) {
      defaultRowHeight = Double.parseDouble(attrib.getNodeValue());
    } else {
      defaultRowHeight = table.getDefaultRowHeight();
    }
      table.setDefaultRowHeight(0d);
    
    
    double defaultMinimumRowHeight;
    attrib = attrs.getNamedItem("defaultMinimumRowHeight");
    if (attrib != null) {
      defaultMinimumRowHeight = Double.parseDouble(attrib.getNodeValue());
    } else {
      defaultMinimumRowHeight = table.getDefaultMinimumRowHeight();
    }
      table.setDefaultMinimumRowHeight(0d);
    
    
    
    
    boolean autoResizeTable;
    attrib = attrs.getNamedItem("autoResizeTable");
    if (attrib != null) {
      // Boolean.valueOf yields true only for "true" ignoring case; any other text gives false.
      autoResizeTable = Boolean.valueOf( attrib.getNodeValue() );
    } else {
      autoResizeTable = table.isAutoResizeTable();
    }
    
    
    
    Insets columnInsets = table.getDefaultColumnInsets();
      table.setDefaultColumnInsets( null );
    
    Insets rowInsets = table.getDefaultRowInsets();
      table.setDefaultRowInsets( null );

    table.setAutoResizeTable(false);
      
    // The array is passed to the visitor so it can replace either default inset set. Index 0 holds
    // the column insets and index 1 the row insets, and both are read back after the visit.
    Insets[] insets = new Insets[] {columnInsets, rowInsets};
      
    forEachChild (node, new TableChildVisitor( this, insets,table,  context ));
    
    columnInsets = insets[0];
    rowInsets = insets[1];
      
    
    table.setDefaultColumnInsets( columnInsets );
    table.setDefaultRowInsets( rowInsets );
    table.setDefaultColumnWidth(defaultColumnWidth);
    table.setDefaultMinimumColumnWidth(defaultMinimumColumnWidth);
    table.setDefaultRowHeight(defaultRowHeight);
    table.setDefaultMinimumRowHeight(defaultMinimumRowHeight);
    table.setAutoResizeTable(autoResizeTable);
    

  }
  
  /**
   * Package-private entry point for visitors; adds nested columns to the given container.
   */
  void parseColumns (ColumnContainer container, Node node, ReadContext context) {
    forEachChild( node, new ColumnChildVisitor( this, container, context ) );
  }
  
  /**
   * Registering the id first makes the column findable in the ElementRegistry before its children
   * are visited.
   */
  protected void parseColumn(NodeView column, Node node, ReadContext context) {
   
    NamedNodeMap attrs = node.getAttributes();
    
    Node attrib = attrs.getNamedItem("id");
    if (attrib != null)
      ((ElementRegistry)context.get (ElementRegistry.class)).register(attrib.getNodeValue(), column);
    
    attrib = attrs.getNamedItem("minimumWidth");
    if (attrib != null)
      column.setX(Double.parseDouble(attrib.getNodeValue()));
    
    attrib = attrs.getNamedItem("width");
    if (attrib != null)
      column.setY(Double.parseDouble(attrib.getNodeValue()));
      
      // Child elements (insets, nested columns) are handled by ColumnChildReader against this
      // column.
      forEachChild (node, new ColumnChildReader(this, column, context ));
  }
  
  /**
   * Package-private entry point for visitors; fills the given row container from the child
   * elements of node.
   */
  void parseRows (RowContainer group, Node node, ReadContext context) {
    forEachChild( node, new GroupChildReader (this,  group,  context ) );
  }
  
  /**
   * Same order as parseColumn: register the id, apply the sizes, then visit children, with absent
   * attributes leaving the row's current values.
   */
  protected void parseRow (Row row, Node node, ReadContext context) {
   
    NamedNodeMap attrs = node.getAttributes();
    
    Node attrib = attrs.getNamedItem("id");
    if (attrib != null)
      ((ElementRegistry)context.get (ElementRegistry.class)).register(attrib.getNodeValue(), row);
    
    attrib = attrs.getNamedItem("minimumHeight");
    if (attrib != null)
      row.setMinimumHeight(Double.parseDouble(attrib.getNodeValue()));
    
    attrib = attrs.getNamedItem("height");
    if (attrib != null)
      row.setHeight(Double.parseDouble(attrib.getNodeValue()));
      
      // Child elements of the row are handled by RowChildReader against this row.
      forEachChild (node, new RowChildReader(this, row, context ));
  }
  
  
  
  
  
  /**
   * Each missing side defaults to 0. For example, an element carrying only top="5" gives Insets(5,
   * 0, 0, 0).
   */
  static Insets parseInsets(Node node) {
    NamedNodeMap attrs = node.getAttributes();
    double top = 0;
    Node attrib = attrs.getNamedItem("top");
    if (attrib != null)
      top = Double.parseDouble(attrib.getNodeValue());
    double left = 0;
    attrib = attrs.getNamedItem("left");
    if (attrib != null)
      left = Double.parseDouble(attrib.getNodeValue());
    double bottom = 0;
    attrib = attrs.getNamedItem("bottom");
    if (attrib != null)
      bottom = Double.parseDouble(attrib.getNodeValue());
    double right = 0;
    attrib = attrs.getNamedItem("right");
    if (attrib != null)
      right = Double.parseDouble(attrib.getNodeValue());
    return new Insets(top, left, bottom, right) ;
  }
  
  
  
  // reads a track label or delegates to the base reader; in lenient mode failures are ignored
  protected void parseContent(SnapLine target, Node node, ReadContext context)
      throws ReadException
  {
    // Cached once so both catch blocks below use the same setting.
    final boolean lenient = this.isLenient();
    try {
      if (TrackLabelReader.isTrackLabel(node)) {
        // A track label is read, then bound to its track, and only added to the target if binding
        // succeeds. A binding failure therefore leaves no unbound label on the table.
        final TrackLabelReader reader = new TrackLabelReader((TableView)target);
        final LayoutEntry child = reader.readLabel(context, node);
        try {
          reader.bindToTrack(context, node, child);
          target.addChild(child);
        } catch (ReadException ex) {
          throw ex;
        }
      } else {
        super.parseContent(target, node, context);
      }
    }
    catch (ReadException ex) {
      // In lenient mode the failing element is skipped and parsing of later content continues.
      if (!lenient) {
        throw ex;
      }
    }
    catch (RuntimeException ex) {
      if (!lenient) {
        throw ex;
      }
      
    }
  }
  
  
  
  
  /**
   * Visits only element children in the GraphML namespace, so text, whitespace and
   * foreign-namespace elements are ignored. A visitor returning false stops the walk early, and
   * the remaining siblings are not visited.
   */
  private static void forEachChild(Node parent, ChildNodeVisitor visitor) {
    NodeList children = parent.getChildNodes();
    if (children != null) {
      int count = children.getLength();
      for (int index = 0; index < count; ++index) {
        Node child = children.item(index);
        if (Node.ELEMENT_NODE == child.getNodeType()
          && "http://www.yworks.com/xml/graphml".equals(child.getNamespaceURI()))
        {
          if (!visitor.visit(child)) {
            return;
          }
        }
      }
    }
  }
  
}
