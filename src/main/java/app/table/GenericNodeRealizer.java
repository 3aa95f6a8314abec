package app.table;

import graph.base.DataProvider;
import graph.base.Node;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A node realizer whose parts come from a configuration of {@link RealizerRegistry}.
 */
public class GenericNodeRealizer extends SnapLine {
  private static final RealizerRegistry registry = new RealizerRegistry((EmptyHolder) null);

  // The interface classes, resolved by name on first use.
  static Class bVClass;
  static Class azClass;
  static Class ekClass;
  static Class h2Class;
  static Class g0Class;
  static Class j_Class;
  static Class hKClass;
  static Class aXClass;
  static Class j8Class;
  static Class iOClass;
  static Class gMClass;
  static Class zClass;
  static Class clClass;
  static Class iJClass;
  static Class iyClass;
  static Class cVClass;
  static Class iKClass;

  NodeRealizerConfig config = registry.getDefaultConfig();

  /**
   * The implementations taken over from the configuration, under their interface classes.
   */
  private final Map implementations = new HashMap();
  private Map context;

  /**
   * Copies the frame of the given realizer; the configuration is the registry's default one.
   */
  public GenericNodeRealizer(final SnapLine realizer) {
    super(realizer);
  }

  /**
   * The registry that holds the named configurations of this realizer class.
   */
  public static RealizerRegistry getRegistry() {
    return registry;
  }

  /**
   * Gives this realizer a configuration of its own, built from the map (implementations under
   * their interface classes). It is not registered under the name.
   */
  public void setConfiguration(final String name, final Map map) {
    RealizerRegistry.applyNewConfig(this, name, map);
  }

  static Class classForName(final String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Takes over the implementations the configuration holds.
   */
  void updateFromConfig() {
    this.implementations.clear();
    put(a.j.bV.class, this.config.bVImpl);
    put(a.j.az.class, this.config.azImpl);
    put(a.j.ek.class, this.config.ekImpl);
    put(a.j.h2.class, this.config.h2Impl);
    put(a.j.g0.class, this.config.g0Impl);
    put(a.j.j_.class, this.config.j_Impl);
    put(a.j.hK.class, this.config.hKImpl);
    put(a.j.aX.class, this.config.aXImpl);
    put(a.j.j8.class, this.config.j8Impl);
    put(a.j.iO.class, this.config.iOImpl);
    put(a.j.gM.class, this.config.gMImpl);
    put(a.j.b.z.class, this.config.zImpl);
    put(a.j.cl.class, this.config.clImpl);
    put(a.j.iJ.class, this.config.iJImpl);
    put(a.j.iy.class, this.config.iyImpl);
    put(a.j.cV.class, this.config.cVImpl);
    put(a.j.iK.class, this.config.iKImpl);
  }

  private void put(final Class cls, final Object impl) {
    if (impl != null) this.implementations.put(cls, impl);
  }

  /**
   * Drops the context, so that the next {@link #getContext()} shows the current implementations.
   */
  void invalidate() {
    this.context = null;
  }

  /**
   * The implementations this realizer works with, under their interface classes (read-only).
   */
  public Object getContext() {
    if (this.context == null) {
      this.context = Collections.unmodifiableMap(new HashMap(this.implementations));
    }
    return this.context;
  }

  /**
   * The value that the graph's data provider registered under the key gives for this realizer's
   * node; null when no provider has that key.
   */
  public Object lookup(final String key) {
    final Node node = getNode();
    final DataProvider provider = node.getGraph().getDataProvider(key);
    return provider == null ? null : provider.get(node);
  }
}
