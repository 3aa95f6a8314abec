package app.table;

/**
 * A named LayoutHost configuration: one handler (or null) for each handler interface.
 */
class HandlerConfig {
  final String name;
  NodeSorter nodeSorter;
  EdgeSorter edgeSorter;
  LabelPlacer labelPlacer;
  Grouper grouper;
  Sizer sizer;
  PathCalculator pathCalculator;
  HitTester hitTester;
  Scanner scanner;
  Filter filter;
  Spacer spacer;
  BendHandler bendHandler;
  Labeler labeler;
  Mapper mapper;
  Tracer tracer;
  Mover mover;
  Finder finder;

  HandlerConfig(final String name) {
    this.name = name;
  }
}
