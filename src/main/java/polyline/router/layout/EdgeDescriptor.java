package polyline.router.layout;

/**
 * The spacings an edge keeps at its source and at its target end.
 */
public class EdgeDescriptor {
	private final double sourceSpacing;
	private final double targetSpacing;

	public EdgeDescriptor(double sourceSpacing, double targetSpacing) {
		this.sourceSpacing = sourceSpacing;
		this.targetSpacing = targetSpacing;
	}

	public double getSourceSpacing() {
		return this.sourceSpacing;
	}

	public double getTargetSpacing() {
		return this.targetSpacing;
	}
}
