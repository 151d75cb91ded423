package edu.ub.bio.biogeolib;

/**
 * A plain point in a cartesian plane.
 */
public class PointXY {
    /**
     * With no setters, a point keeps the values it was built with.
     */
    private double x;
    private double y;

    public PointXY(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
