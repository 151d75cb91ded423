package edu.ub.bio.biogeolib;

/**
 * Geodetic datum of a coordinate; its conversions are done by CoordUtil.
 */
public enum Datum {
    WGS84;

    /**
     * @param forcedZone zone number to express the result in, or -1 to compute it from the longitude
     */
    public CoordinateUTM latLonToUTM(CoordinateLatLon coord, int forcedZone) {
        // latLon2UTMImpl is an instance method, so each call builds a fresh CoordUtil.
        return new CoordUtil().latLon2UTMImpl(coord, forcedZone);
    }

    public CoordinateLatLon utmToLatLon(CoordinateUTM coord) {
        return CoordUtil.utm2LatLon(coord);
    }
}
