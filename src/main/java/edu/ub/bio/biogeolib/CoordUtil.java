package edu.ub.bio.biogeolib;

/**
 * UTM and latitude/longitude conversion helpers.
 */
public class CoordUtil {

    // Equatorial radius (meters) per datum; only the entry at Item is used
    double[] DatumEqRad = {6378137.,
            6378137.,
            6378137.,
            6378135.,
            6378160.,
            6378245.,
            6378206.4,
            6378388.,
            6378388.,
            6378249.1,
            6378206.4,
            6377563.4,
            6377397.2,
            6377276.3};

    // Inverse flattening per datum, same order as DatumEqRad
    double[] DatumFlat = {298.2572236,
            298.2572236,
            298.2572215,
            298.2597208,
            298.2497323,
            298.2997381,
            294.9786982,
            296.9993621,
            296.9993621,
            293.4660167,
            294.9786982,
            299.3247788,
            299.1527052,
            300.8021499};

    /**
     * Item picks the row of both tables. Fields initialise in declaration order, so a, f and b
     * must stay below the tables and Item.
     */
    int Item = 0;
    double k0 = 0.9996; // scale on central meridian
    double a = DatumEqRad[Item];
    double f = 1.0/DatumFlat[Item];
    double b = a * (1.0 - f); //polar axis
    double e = Math.sqrt(1.0 - b*b/a*a); //eccentricity

//  Degree to Radian and Radian to Degree conversion
    double drad = Math.PI / 180.;
    /**
     * These values are only starting points; both conversions reassign b, e, phi, N, T, C and M
     * before reading them.
     */
    double latd = 0;
    double phi = 0; //radians
    double e0 = e/Math.sqrt(1.0 - e*e);
    double N  = a / Math.sqrt( 1.0 - Math.pow((e*Math.sin(phi)), 2.0));
    double T  = Math.pow(Math.tan(phi), 2.0);
    double C  = Math.pow((e*Math.cos(phi)), 2.0);
    double lng = 0;
    double lng0= 0;
    double lngd = 0;
    double M = 0;

    // make char array of Letter designators e-W
    static String DigraphLetrsE = "ABCDEFGHJKLMNPQRSTUVWXYZ"; // No I No O
    // make char array of Letter designators n-S
    static String DigraphLetrsN = "ABCDEFGHJKLMNPQRSTUV"; // No last of 21 (no WXYZ) because 20 characters for each

    double EqRadBox = a; // Equatorial Radius
    double PolRadBox = b;
    double FlatBox = f ;
    double RecipBox = 1.0/f;
    double x = 0.;
    double y = 0.;
    double k = 1.0;

    int utmz = 30;
    int zcm = 0;

    /**
     * Each call uses a fresh instance because the conversion writes its intermediate results into
     * instance fields.
     */
    public static CoordinateUTM latLon2UTM(CoordinateLatLon coord) {
        return new CoordUtil().latLon2UTMImpl(coord, -1);
    }

    public static CoordinateLatLon utm2LatLon(CoordinateUTM coord) {
        return new CoordUtil().utm2LatLonImpl(coord);
    }

    public static char calculateYLetter(CoordinateUTM coord) {
        return new CoordUtil().calculateYLetterImpl(coord);
    }

    public static String calculateDiagraph(CoordinateUTM coord) {
        return new CoordUtil().calculateDigraphImpl(coord.getZone(), coord.getX(), coord.getY());
    }

    char calculateYLetterImpl(CoordinateUTM coord) {
        CoordinateLatLon latlon = utm2LatLonImpl(coord);
        final double latitude = latlon.getLat();
        double latz = 0.0;
        if (latitude>-80 && latitude<72){
            latz = Math.floor((latitude + 80.0) / 8.0) + 2;
        }
        if (latitude>72 && latitude<84){
            latz = 21.0;
        }
        if (latitude>84){
            latz = 23.0;
        }
        return DigraphLetrsE.charAt((int) latz);
    }

    /**
     * The column index is floored mod 24 minus one, and the row is floored mod 20. For zone 31,
     * x=430000, y=4580000: floor(240+4.3)=244, 244-240-1=3 gives 'D'; row 45 mod 20 = 5 gives 'F',
     * so "DF".
     */
    String calculateDigraphImpl(final int zone, final double x, final double y) {
        char Digraph1 = ' ';
        char Digraph2 = ' ';
        int Letr = (int) Math.floor((zone - 1.0)*8.0 + (x/100000.0)); // Easting letter Zone 30 starts at column T
        Letr = (int)(Letr - 24.0* Math.floor(Letr/24.) - 1.0);  // Leading Digraph letter Resets Every 24 columns. ZONE30=18+1
        // An index outside the letter list leaves a blank instead of throwing.
        if(Letr>=0&&Letr<DigraphLetrsE.length())
           Digraph1 = DigraphLetrsE.charAt(Letr);          // Mark Horizontal Letter Based On Easting

//  Northings Char. 'A' starts at equator, Zone30 starts at F
        Letr = (int) Math.floor(y/100000.0);        // Northing Digraph letter  Resets Every zone
        // zone/2.0 equals its floor only for even zones. Example zone 30, y=4580000: 45+5=50, 50
        // mod 20 = 10, giving 'L'.
        if(zone/2.0 == Math.floor((double) zone/2))  // even zones start with 5th char
            Letr+= 5;                                // numrec starts one earlier on even zones %20 can't make row 0
        Letr = (int)(Letr - 20.0* Math.floor((double) Letr/20)); // corrects >20 northing rows to proper mod

        if(Letr>=0&&Letr<DigraphLetrsN.length())
           Digraph2 = DigraphLetrsN.charAt(Letr);          // char index = Letr;
        return String.valueOf(Digraph1)+String.valueOf(Digraph2);
    }

    /**
     * This reads utmz, x and y left by the last conversion on this instance. Without range checks,
     * a bad index throws StringIndexOutOfBoundsException.
     */
    String makeDigraph(){
        int Letr = (int) Math.floor((utmz - 1)*8 + (x/100000));  // Easting letter Zone 30 starts at column T
        Letr = (int)(Letr - 24.0* Math.floor(Letr/24) - 1);  // Leading Digraph letter Resets Every 24 columns. ZONE30=18+1
        char Digraph1 = DigraphLetrsE.charAt(Letr);          // Mark Horizontal Letter Based On Easting

//  Northings Char. 'A' starts at equator, Zone30 starts at F
        Letr = (int) Math.floor(y/100000);        // Northing Digraph letter  Resets Every zone
        if(utmz/2.0 == Math.floor((double) utmz/2))  // even zones start with 5th char
            Letr+= 5;                                // letr starts one earlier on even zones %20 can't make row 0
        Letr = (int)(Letr - 20.0* Math.floor(Letr/20)); // corrects >20 northing rows to proper mod
        char Digraph2 = DigraphLetrsN.charAt(Letr);          // char index = Letr;
        return String.valueOf(Digraph1)+String.valueOf(Digraph2);
    }

    /**
     * Zone from longitude: lon 2.17 gives 1+floor(182.17/6)=31, central meridian 3+180-180=3.
     */
    CoordinateUTM latLon2UTMImpl(CoordinateLatLon latlon, int forcedZone) {
        k0 = 0.9996;
        b = a*(1 - f);
        e = Math.sqrt(1.0 - (b/a*(b/a)));
        latd = latlon.getLat();
        lngd = latlon.getLon();

        phi = latd*drad;
        lng = lngd*drad;

        utmz = forcedZone != -1 ? forcedZone : (int)(1 + Math.floor((lngd+180)/6.0));

    //  Central meridian of the zone in degrees
        zcm = (3 + 6*(utmz-1) - 180);

        e0 = e/Math.sqrt(1.0 - e*e);
        // esq is the first eccentricity squared; e0sq is the second eccentricity squared.
        double esq = 1.0 - (b/a*(b/a));
        double e0sq = e*e/(1.0 - (e*e));

        N  = a / Math.sqrt(1.0 - Math.pow((e*Math.sin(phi)), 2));
        T  = Math.pow(Math.tan(phi), 2);
        C  = e0sq*Math.pow((Math.cos(phi)), 2);
        // Longitude offset from the central meridian, in radians, scaled by cos(latitude).
        double A  = (lngd - zcm)*drad*Math.cos(phi );

        //  Calculate M
        M = phi * (1.0 - esq * (1.0/4.0
                                + esq * (3.0/64.0
                                         +  5.0 * esq/256.0)));
        M = M - Math.sin(2.0*phi)* (esq * ( 3.0/8.0
                                            + esq * (3.0/32.0 + 45.0 * esq/1024.0)));
         M = M + Math.sin(4.0*phi) * (esq * esq * ( 15.0 /256.0 + 45.0 * esq/1024));
         M = M - Math.sin(6.0 * phi) * ( esq * esq * esq * (35.0 / 3072.0));
         M = M * a; //Arc length along standard meridian.

         double M0 = 0; // if another point of origin is used than the equator

    //  Calculate UTM Values
    //  Calculate x
        x = k0 * N * A*(1.0 + A * A * ((1.0 - T + C)/6.0+ A * A * (5.0 - 18.0 * T + T * T + 72.0 * C - 58.0 * e0sq)/120.0)); //Easting relative to CM
        x+= 500000.0; //Easting standard is 500,000 meters

    //  Calculate y
        y = k0 * (M - M0 + N * Math.tan(phi) * (A * A * (1.0/2.0 + A * A * ((5.0 - T + 9.0 * C  + 4.0 * C * C)/24.0
                                                                             + A * A * (61.0 - 58.0 *T + T * T + 600.0 * C - 330.0 * e0sq)/720.0))));

        boolean isNorthHemis = true;
        // A negative northing marks the southern hemisphere and gets the 10,000,000 m false
        // northing. The result is always tagged WGS84 with accuracy 1.0.
        if(y<0) {
            isNorthHemis = false;
            y = 10000000.0+y;              //false northing for the southern hemisphere
        }

        return new CoordinateUTM(isNorthHemis, utmz, x, y, 1.0, Datum.WGS84);
    }

    CoordinateLatLon utm2LatLonImpl(CoordinateUTM coordUTM) {
        k0 = 0.9996;
        b = a*(1.0-f);                    //polar axis
        e = Math.sqrt(1.0 - (b/a*(b/a)));                //eccentricity
        e0 = e/Math.sqrt(1.0 - e*e);
        double esq = (1.0 - (b/a*(b/a)));
        double e0sq = e*e/(1.0 - (e*e));
        x = coordUTM.getX();//Easting relative to standard meridian instead of Central Merdian
        y = coordUTM.getY();
        utmz = coordUTM.getZone();

        zcm = (int) (3.0 + 6.0 * (utmz - 1.0) - 180.0);
        double e1 = (1.0 - Math.sqrt(1.0 - e*e))/(1.0 + Math.sqrt(1.0 - e*e));

        double M0 = 0.0;
        // Southern points remove the false northing again, giving a negative arc length.
        M = M0 + y/k0;         //Arc length along standard meridian
        if (! coordUTM.isNorthHemis()) {
            M = M0 + (y - 10000000.0)/k0;
        }

        double mu = M/(a*(1 - esq*(1.0/4 + esq*(3.0/64 + 5*esq/256))));
        double phi1 = mu + e1 * (3.0/2 - 27.0 * e1 * e1/32) * Math.sin(2 * mu)
                + e1 * e1 * (21.0/16 - 55.0 * e1 * e1/32) * Math.sin(4.0 * mu);
        phi1 = phi1 + e1 * e1 * e1 * (Math.sin(6.0 * mu) * 151.0/96 + e1 * Math.sin(8.0 * mu) * 1097.0/512);
        double C1 = e0sq*Math.pow((Math.cos(phi1)), 2.0);
        double T1 = Math.pow(Math.tan(phi1), 2.0);
        double N1 = a / Math.sqrt(1.0 - Math.pow((e*Math.sin(phi1)), 2.0));
        double R1 = N1*(1.0 - e*e)/(1.0 - Math.pow((e*Math.sin(phi1)), 2.0));
        // D is the easting offset from the 500000 m false easting, in units of N1*k0.
        double D  = (x - 500000.0)/(N1*k0);

        phi = D * D * (1.0/2 - D * D * (5.0 + 3.0 * T1 + 10.0 * C1 - 4.0 * C1 * C1
                                        - 9.0 * e0sq)/24.0);
        phi = phi + Math.pow(D, 6.0) * (61.0 + 90.0 * T1 + 298.0 * C1 + 45.0 * T1 * T1
                                        - 252.0 * e0sq - 3.0 * C1 * C1)/720;
        phi = phi1 - N1 * Math.tan(phi1)/R1 * phi;
        double lat = phi/drad;     // Latitude
    //## LONGITUDE ##//
        lng = D*(1.0 + D * D * ((-1.0 - 2.0 * T1 - C1)/6.0
                                + D * D * (5.0 - 2.0 * C1 + 28.0 * T1 - 3.0 * C1 * C1 + 8.0 * e0sq
                                           + 24.0 * T1 * T1)/120.0))/Math.cos(phi1);
        // lng is relative to the zone's central meridian, so zcm is added back.
        lngd = zcm + lng/drad;    // Longitude

        return new CoordinateLatLon(lat, lngd);
    }
}
