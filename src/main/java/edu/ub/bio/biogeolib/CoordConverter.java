package edu.ub.bio.biogeolib;

import java.util.HashMap;
import java.util.Map;

/**
 * Convert between coordinates systems.
 * <p/>
 */
public class CoordConverter {

    /**
     * One converter per datum is kept here, created on first request and handed out again on later
     * requests.
     */
    private static final Map converters = new HashMap();
    private Datum datum;

    private CoordConverter() {
        this(Datum.WGS84);
    }

    private CoordConverter(Datum datum) {
        this.datum = datum;
    }

    /**
     * Returns the default converter, which uses the WGS84 datum.
     * @return
     */
    public static CoordConverter getInstance() {
        return getInstance(Datum.WGS84);
    }

    /**
     * Returns a  converter instance that uses a specific datum.
     * @param datum
     * @return
     */
    public static CoordConverter getInstance(Datum datum) {
        CoordConverter converter;

        // The first call for a datum builds and stores the converter, so every later call with an
        // equal datum gets that same instance.
        if (!converters.containsKey(datum)) {
            converter = new CoordConverter(datum);
            converters.put(datum, converter);
        } else {
            converter = (CoordConverter) converters.get(datum);
        }

        return converter;
    }

    /**
     * Automatically convert UTM coordinates to LatLon coordinates.
     * @param coord
     * @return Latitude/Longitude coordinates
     */
    public CoordinateLatLon toLatLon(Coordinate coord) {
        // Any other Coordinate subtype, or null, falls through both checks and yields null.
        CoordinateLatLon latlon = null;
        if (coord instanceof CoordinateLatLon) {
            latlon = (CoordinateLatLon) coord;
        }

        if (coord instanceof CoordinateUTM) {
            latlon = toLatLon((CoordinateUTM) coord);
        }

        return latlon;
    }

    /**
     * Returns a bounding box object with LatLon values.
     * @param coord
     * @return bounding box object with LatLon values.
     */
    public LatLonCoordsBox toLatLonBox(Coordinate coord) {
        // Null, or a Coordinate that is neither UTM nor LatLon, returns null.
        LatLonCoordsBox latLonBox = null;
        if (coord instanceof CoordinateUTM) {
            latLonBox = toLatLonBox((CoordinateUTM) coord);
        } else if (coord instanceof CoordinateLatLon) {
            latLonBox = toLatLonBox((CoordinateLatLon) coord);
        }

        return latLonBox;
    }

    /**
     * Automatic Utm conversion method.
     * @param coord
     * @return Utm coordinates
     */
    public CoordinateUTM toUTM(Coordinate coord) {
        // -1 is the marker for "derive the zone from the longitude".
        return toUTM(coord, -1);
    }

    /**
     * Utility method that allows you to trasnform latlon to utm using a zone parameter. This method will always return
     * utm if coordinate is already a CoordinateUTM instance.
     * @param coord
     * @param forcedZone zone number to use, or -1 to compute it from the coordinate
     * @return
     */
    public CoordinateUTM toUTM(Coordinate coord, int forcedZone) {

        // A UTM input is returned unchanged, even when forcedZone names another zone; use
        // forceZone to reproject it.
        CoordinateUTM utm = null;
        if (coord instanceof CoordinateUTM) {
            utm = (CoordinateUTM) coord;
        }

        if (coord instanceof CoordinateLatLon) {
            utm = toUTM((CoordinateLatLon) coord, forcedZone);
        }

        return utm;
    }

    /**
     * This utility method will calculate UTM coordinates using the instance datum.
     * 
     * @param lat
     * @param lon
     * @return Utm Coordinates including zone
     */
    public CoordinateUTM toUTM(double lat, double lon) {
        return toUTM(new CoordinateLatLon(lat, lon), -1);
    }

    /**
     * Conversion method from Latitude/Longitude to Utm coordinates.
     * @param coord latitude/longitude event coords
     * @return UTM coordinates
     */
    private CoordinateUTM toUTM(CoordinateLatLon coord) {
        return this.toUTM(coord, -1);
    }

    /**
     * Wrapper method that uses the internal Datum object to return UTM coordinates.
     * @param coord
     * @param forcedZone
     * @return
     */
    private CoordinateUTM toUTM(CoordinateLatLon coord, int forcedZone) {
        return datum.latLonToUTM(coord, forcedZone);
    }

    /**
     * Returns the equivalent LatLon coordinate using the instance datum.
     * @param coord
     * @return Latitude/Longitude
     */
    private CoordinateLatLon toLatLon(CoordinateUTM coord) {
        return datum.utmToLatLon(coord);
    }

    /**
     * Converts Utm coordinate extremes into a Latlon bounding box object
     * @param coord
     * @return Latlon bounding box object that handle a pair of LatLon points
     */
    private LatLonCoordsBox toLatLonBox(CoordinateUTM coord) {
        // The box spans one accuracy step north and east of the point: x=430000, y=4580000,
        // accuracy 1000 gives corners (430000, 4581000) and (431000, 4580000).
        CoordinateUTM utmUpperLeft  = new CoordinateUTM(coord.isNorthHemis(), coord.getZone(), coord.getX(), coord.getY() + coord.getAccuracy());
        CoordinateUTM utmLowerRight = new CoordinateUTM(coord.isNorthHemis(), coord.getZone(), coord.getX() + coord.getAccuracy(), coord.getY());

        return new LatLonCoordsBox(toLatLon(utmUpperLeft), toLatLon(utmLowerRight));
    }

    /**
     * Converts a Latlon coordinate into the bounding box of its UTM equivalent
     * @param coord
     * @return Latlon bounding box object that handle a pair of LatLon points
     */
    private LatLonCoordsBox toLatLonBox(CoordinateLatLon coord) {
        // The point is projected into its own computed zone first, so the box edges follow that
        // zone's grid.
        return toLatLonBox(toUTM(coord));
    }

    /**
     * Re-expresses UTM coordinates in the given zone.
     * @param coords
     * @param newZone
     * @return the same coordinates if already in that zone, otherwise the reprojected ones
     */
    public CoordinateUTM forceZone(CoordinateUTM coords, int newZone) {
 	    CoordinateUTM utm;
        // A matching zone returns the same object, not a copy.
        if (coords.getZone() == newZone) {
            utm = coords;
        } else {
            // Other zones go through lat/lon and back, so the result depends on this converter's
            // datum.
            CoordinateLatLon latlon = this.toLatLon(coords);
            utm = this.toUTM(latlon, newZone);
        }

        return utm;
    }

    /**
     * Commas, colons and semicolons become spaces, so "41.38;2.17" and "41.38 2.17" parse alike. A
     * null string throws NullPointerException.
     */
    public Coordinate toCoordinate(String strCoord) {
        Coordinate coord = null;

        //don't care about commas, colons or semicolons
        strCoord = strCoord.replaceAll("[,:;]"," ");
        // Any letter, such as a band letter, sends the text to the UTM parser; an exponent like
        // "1e5" counts as a letter too.
        boolean containsLetters = false;

        for (int i = 0; i < strCoord.length(); i++) {
            if (Character.isLetter(strCoord.charAt(i))) {
                containsLetters = true;
                break;
            }
        }

        if (containsLetters) {
            coord = new CoordinateUTM(strCoord);
        } else {
            String[] split = strCoord.split(" +");
            if (split.length != 2) {
                coord = new CoordinateUTM(true, Integer.parseInt(split[0]), Double.parseDouble(split[1]), Double.parseDouble(split[2]));
                throw new UnsupportedOperationException("Not yet supported.");
            } else {
                coord = new CoordinateLatLon(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
            }
        }

        return coord;
    }
}
