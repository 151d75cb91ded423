/*
 * Abstract base for every coordinate kind: it stores a datum, which may be null and can be
 * replaced through setDatum, and makes subclasses supply an accuracy, a PointXY view and a default
 * string converter.
 */
package edu.ub.bio.biogeolib;

import edu.ub.bio.framework.util.Converter;

import java.io.Serializable;

/**
 * Base class for all varieties of coordinate geometry.
 * <p/>
 */
public abstract class Coordinate implements Serializable {

    private long serialVersionUID = 1L;
    private Datum datum;

    public Coordinate(Datum datum) {
        this.datum = datum;
    }

    /**
     * Coordinates accuracy
     * @return accuracy
     */
    public abstract double getAccuracy();

    public abstract PointXY getPoint();

    public Datum getDatum() {
        return datum;
    }

    public void setDatum(Datum datum) {
        this.datum = datum;
    }

    public abstract Converter getDefaultConverterInstance();
}
