package polyline.router.layout;

/**
 * The spacing options of a router.
 */
class SpacingSettings {
	private final double groupSpacing;

	SpacingSettings(double groupSpacing) {
		this.groupSpacing = groupSpacing;
	}

	/**
	 * The offset of a port that an edge group shares.
	 */
	double getGroupSpacing() {
		return this.groupSpacing;
	}
}
