/*
 * Latitude/longitude coordinate in decimal degrees, with static helpers to turn
 * degrees-minutes-seconds text into decimal values and back. Every constructor ends in
 * setLat/setLon, taking either plain doubles or sexagesimal strings that are first parsed by
 * sexToDegrees. Two nested singletons give text forms for other code. The converter writes and
 * reads a "lat , lon" string, and the marshaller writes and reads "lat" and "lon" entries of a
 * key-value serializer. Equality and hashing both use the exact lat and lon doubles.
 */
package edu.ub.bio.biogeolib;

import edu.ub.bio.framework.util.Converter;
import edu.ub.bio.framework.util.KeyValueSerializer;
import edu.ub.bio.framework.util.KeyValueTokenizer;
import edu.ub.bio.framework.util.Marshaller;
import edu.ub.bio.framework.util.Serializer;
import edu.ub.bio.framework.util.Tokenizer;

import java.text.DecimalFormat;
import java.util.StringTokenizer;

public class CoordinateLatLon extends Coordinate {
    private long serialVersionUID = 1L;
    private double lat;
    private double lon;

    public CoordinateLatLon() {
        this(0.0, 0.0);
    }

    public CoordinateLatLon(double lat, double lon) {
        this(lat, lon, null);
    }

    public CoordinateLatLon(double lat, double lon, Datum datum) {
        super(datum);
        this.setLat(lat);
        this.setLon(lon);
    }

    public CoordinateLatLon(String latSexadecimalDegrees, String lonSexadecimalDegrees) {
        this(latSexadecimalDegrees, lonSexadecimalDegrees, null);
    }

    public CoordinateLatLon(String latSexadecimalDegrees, String lonSexadecimalDegrees, Datum datum) {
        super(datum);
        this.setLat(sexToDegrees(latSexadecimalDegrees));
        this.setLon(sexToDegrees(lonSexadecimalDegrees));
    }

    /**
     * Splits by truncating toward zero, so 41.5 gives 41, 30 and 0, shown as 41º 30' 0''. For
     * negative input every part carries the sign, so -41.5 gives -41, -30 and 0.
     */
    public static String degreesToSex(double value)
    {
        int wholeDeg = (int) value;
        int min      = (int) ((value - wholeDeg) * 60.0);
        double sec   = ((((value - wholeDeg) * 60.0) - min) * 60.0);
        DecimalFormat nf = new DecimalFormat("#.####");
        String strValue = wholeDeg + "\u00ba " + min + "' " + nf.format(sec) + "''";

        return strValue;
    }

    /**
     * Keeps digits, turns comma or dot into a decimal point and turns every other character into a
     * space. The first three numbers are then read as degrees, minutes and seconds, so "41º 30'
     * 36''" becomes 41 + 30/60 + 36/3600 = 41.51. Fewer than three numbers makes nextToken throw.
     */
    public static double sexToDegrees(String strValue)
    {
        StringBuffer secAsDecimal = new StringBuffer();
        boolean negative = false;
        for (int i=0; i<strValue.length(); i++) {
            char c = strValue.charAt(i);
            if (Character.isDigit(c)) {
                secAsDecimal.append(c);
            }else if((c == ',')||(c=='.')){
                secAsDecimal.append(".");
            }else if((c == '-') && ((i == 0) || !Character.isDigit(strValue.charAt(i-1)))){
                negative = true;
                secAsDecimal.append(" ");
            }else {
                secAsDecimal.append(" ");
            }
        }

        double[] sex = new double[3];
        StringTokenizer tk = new StringTokenizer(secAsDecimal.toString(), " ");
        sex[0] = Double.parseDouble(tk.nextToken());
        sex[1] = Double.parseDouble(tk.nextToken());
        sex[2] = Double.parseDouble(tk.nextToken());

        double decValue = sex[0] + (sex[1]/60.0) + (sex[2]/3600.0);

        return negative ? -decValue : decValue;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public double getAccuracy() {
        return 1.0;
    }

    @Override
    public PointXY getPoint() {
        // Longitude is passed as x and latitude as y.
        return new PointXY(getLon(), getLat());
    }

    @Override
    public Converter getDefaultConverterInstance() {
         return CoordinateLatLonConverter.instance;
    }

    @Override
    public String toString() {
        return new StringBuffer("(").append(lat).append(":").append(lon).append(")").toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final CoordinateLatLon other = (CoordinateLatLon) obj;
        if (this.lat != other.lat) {
            return false;
        }

        if (this.lon != other.lon) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 71 * hash + (int) (Double.doubleToLongBits(this.lat) ^ (Double.doubleToLongBits(this.lat) >>> 32));
        hash = 71 * hash + (int) (Double.doubleToLongBits(this.lon) ^ (Double.doubleToLongBits(this.lon) >>> 32));
        return hash;
    }

    public static class CoordinateLatLonConverter implements Converter {
        public static final CoordinateLatLonConverter instance = new CoordinateLatLonConverter();

        @Override
        public String toString(Object obj) {
            CoordinateLatLon coord = (CoordinateLatLon) obj;
            // Always shows at least two integer digits and five decimals. The comma-to-dot replace
            // keeps the output the same under locales that use a decimal comma, so 2.17 prints as
            // 02.17000.
            DecimalFormat df = new DecimalFormat("00.00000");
            return df.format(coord.getLat()).replace(',', '.') + " , " + df.format(coord.getLon()).replace(',', '.');
        }

        @Override
        public Object fromString(String value) {
            CoordinateLatLon coord = new CoordinateLatLon();
            // Spaces, commas and colons all count as separators, so this reads the toString output
            // and also "lat:lon". Tokens after the second are ignored, and fewer than two throw.
            StringTokenizer tk = new StringTokenizer(value, " ,:");
            coord.setLat(Double.parseDouble(tk.nextToken()));
            coord.setLon(Double.parseDouble(tk.nextToken()));

            return coord;
        }

        /**
         * A string counts as valid exactly when fromString parses it without any exception.
         */
        @Override
        public boolean isCorrectRepresentation(String value) {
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

    public static class CoordinateLatLonMarshaller implements Marshaller {
        public static final CoordinateLatLonMarshaller instance = new CoordinateLatLonMarshaller();

        @Override
        public Object fromTokens(Tokenizer tk) {
            CoordinateLatLon coord = null;

            KeyValueTokenizer kvtk = (KeyValueTokenizer) tk;
            // Returns null when there is no "lat" key. The "lon" key is read only after "lat" is
            // found.
            if (kvtk.findValue("lat") != null) {
                coord = new CoordinateLatLon();
                coord.setLat(Double.parseDouble(kvtk.findValue("lat")));
                coord.setLon(Double.parseDouble(kvtk.findValue("lon")));
            }

            return coord;
        }

        /**
         * Allows up to twenty decimals, so marshalled values keep far more precision than the
         * five-decimal converter output. The instance is shared by all callers of the singleton.
         */
        DecimalFormat df = new DecimalFormat("00.0###################");

        @Override
        public void toTokens(Serializer ser, Object value) {
            CoordinateLatLon coord = (CoordinateLatLon) value;
            KeyValueSerializer kvser = (KeyValueSerializer) ser;

            // A null coordinate is written as a null entry instead of a lat/lon pair.
            if (coord == null) {
                kvser.append(null);
            } else {
                kvser.append("lat", df.format(coord.getLat()).replace(',', '.'));
                kvser.append("lon", df.format(coord.getLon()).replace(',', '.'));
            }
        }
    }
}
