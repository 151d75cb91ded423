/*
 * Holds one UTM position (zone, hemisphere flag, easting, northing and accuracy) and passes the
 * datum up to PlainCoordinate. It can be built from numbers or parsed from text such as "31T
 * 430888 4581838", where the last letter of the first token sets the hemisphere and the rest of
 * that token is the zone. toString writes the same form back, asking CoordUtil for the band
 * letter. The nested converter exposes parsing and printing through the framework Converter
 * interface. distanceTo gives a flat-plane distance and shifts one northing when the two points
 * lie in different hemispheres.
 */
package edu.ub.bio.biogeolib;

import edu.ub.bio.framework.util.Converter;

import java.util.StringTokenizer;

/**
 * UTM coordinates: zone, hemisphere, easting (x) and northing (y) in metres.
 * Text form: zone number with its latitude band letter, easting and northing, e.g. "31T 430888 4581838".
 */
public class CoordinateUTM extends PlainCoordinate {
    private long serialVersionUID = 1L;
    // latitude band letters: C to M are the southern hemisphere, N to X the northern
    private static final String LATITUDE_BANDS = "CDEFGHJKLMNPQRSTUVWX";
    private boolean northHemis;
    private int zone;
    private double x;
    private double y;
    private double accuracy;

    public CoordinateUTM(boolean northHemis, int zone, double x, double y) {
        // Shorter form: accuracy becomes 1.0 and the datum passed to PlainCoordinate is null.
        this(northHemis, zone, x, y, 1.0, null);
    }

    public CoordinateUTM(boolean northHemis, int zone, double x, double y, double accuracy, Datum datum) {
        super(datum);
        this.northHemis = northHemis;
        this.zone = zone;
        this.x = x;
        this.y = y;
        this.accuracy = accuracy;
    }

    /**
     * StringTokenizer treats runs of spaces as one separator, so "31T   430888 4581838" reads. A
     * missing token throws NoSuchElementException and a bad number throws NumberFormatException.
     */
    public CoordinateUTM(String utm) {
        super(null);
        StringTokenizer tk = new StringTokenizer(utm, " ");
        String zoneAndBand = tk.nextToken();
        // For "31T" the last character 'T' is at index 15, which is at least 10, so the point is
        // north and the zone is "31". A letter outside the list, such as 'A', gives -1.
        int band = LATITUDE_BANDS.indexOf(zoneAndBand.charAt(zoneAndBand.length() - 1));
        if (band == -1) {
            throw new IllegalArgumentException("No UTM latitude band letter in " + utm);
        }
        this.northHemis = band >= LATITUDE_BANDS.indexOf('N');
        this.zone = Integer.parseInt(zoneAndBand.substring(0, zoneAndBand.length() - 1));
        this.x = Double.parseDouble(tk.nextToken());
        this.y = Double.parseDouble(tk.nextToken());
        this.accuracy = 1.0;
    }

    public boolean isNorthHemis() {
        return northHemis;
    }

    @Override
    public int getZone() {
        return zone;
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double getAccuracy() {
        return accuracy;
    }

    @Override
    public PointXY getPoint() {
        return new PointXY(x, y);
    }

    /**
     * Straight-line distance in metres to a coordinate of the same zone.
     */
    public double distanceTo(CoordinateUTM other) {
        double otherY = other.getY();
        // Example: this point is north with y = 110 and the other is south with y = 9,999,890.
        // otherY becomes -110, so the northing gap is 220 m.
        if (northHemis != other.isNorthHemis()) {
            // a southern northing carries the 10,000,000 m false northing
            otherY = northHemis ? otherY - 10000000.0 : otherY + 10000000.0;
        }
        // Zones are not compared, so the result only has meaning when both points use the same
        // zone.
        return Math.sqrt(Math.pow(other.getX() - x, 2) + Math.pow(otherY - y, 2));
    }

    @Override
    public Converter getDefaultConverterInstance() {
         return CoordinateUTMConverter.instance;
    }

    @Override
    public String toString() {
        // Math.round makes 430887.6 print as 430888, so the text keeps whole metres only. Reading
        // it back gives accuracy 1.0 and a null datum.
        return new StringBuffer().append(zone).append(CoordUtil.calculateYLetter(this))
                .append(" ").append(Math.round(x)).append(" ").append(Math.round(y)).toString();
    }

    /**
     * The converter holds no state, so the single static instance is shared by every caller.
     */
    public static class CoordinateUTMConverter implements Converter {
        public static final CoordinateUTMConverter instance = new CoordinateUTMConverter();

        @Override
        public String toString(Object obj) {
            return ((CoordinateUTM) obj).toString();
        }

        @Override
        public Object fromString(String value) {
            return new CoordinateUTM(value);
        }

        @Override
        public boolean isCorrectRepresentation(String value) {
            // Any exception thrown while parsing, whether a missing token, a bad number or no band
            // letter, gives false.
            boolean res;
            try {
                this.fromString(value);
                res = true;
            } catch (Exception e) {
                res = false;
            }

            return res;
        }
    }
}
