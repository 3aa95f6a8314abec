package app.table;

/**
 * A named GenericNodeRealizer configuration: one implementation (or null) for each interface
 * that RealizerRegistry looks up.
 */
class NodeRealizerConfig {
  final String name;
  a.j.bV bVImpl;
  a.j.az azImpl;
  a.j.ek ekImpl;
  a.j.h2 h2Impl;
  a.j.g0 g0Impl;
  a.j.j_ j_Impl;
  a.j.hK hKImpl;
  a.j.aX aXImpl;
  a.j.j8 j8Impl;
  a.j.iO iOImpl;
  a.j.gM gMImpl;
  a.j.b.z zImpl;
  a.j.cl clImpl;
  a.j.iJ iJImpl;
  a.j.iy iyImpl;
  a.j.cV cVImpl;
  a.j.iK iKImpl;

  NodeRealizerConfig(final String name) {
    this.name = name;
  }
}
