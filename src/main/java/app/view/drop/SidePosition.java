package app.view.drop;

final class SidePosition {

    SidePosition( Object lock, boolean inside, double ratio ) {
        this.lock = lock;
        this.inside = inside;
        // Ratio is clamped to [0, 1], so 1.4 is stored as 1 and -0.2 as 0.
        this.ratio = Math.min( 1, Math.max( 0, ratio ) );
    }

    final Object lock;

    final boolean inside;
    /**
     * Ratio to indicate if labels are aligned left/right or top/bottom
     * with respect to the segment of the node border they are located at.
     */
    final double ratio;
}
