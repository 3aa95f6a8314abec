package graph.layout;

/**
 * Data provider keys for the ports an edge may use at its ends: each provider gives, per edge, a
 * list of {@link app.table.NodePort}s.
 */
public class PortCandidateKeys {
  public static final Object SOURCE_CANDIDATES_KEY = "graph.layout.PortCandidateKeys.SOURCE_CANDIDATES_KEY";
  public static final Object TARGET_CANDIDATES_KEY = "graph.layout.PortCandidateKeys.TARGET_CANDIDATES_KEY";

  private PortCandidateKeys() {
  }
}
