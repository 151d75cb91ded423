/*
 * Tests the CoordConverter singleton converting between lat/lon and UTM, from text and from
 * numbers. It covers a forced zone, zone and hemisphere choice, separators in text, and the
 * one-metre box around a point. Tolerances are in metres for UTM values and in degrees for lat/lon
 * values.
 */
package edu.ub.bio.biogeolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoordConverterTest {
    private final CoordConverter converter = CoordConverter.getInstance();

    @Test
    public void latLonTextGivesUtmAndUtmTextGivesLatLon() {
        // Barcelona at 41.3851, 2.1734 lies in zone 31. Easting and northing must match within 1
        // m, and the text shows them rounded.
        CoordinateUTM utm = converter.toUTM(converter.toCoordinate("41.3851 2.1734"));
        assertEquals(430888, utm.getX(), 1);
        assertEquals(4581838, utm.getY(), 1);
        assertEquals("31T 430888 4581838", utm.toString());

        Coordinate coord = converter.toCoordinate("31T 430888 4581838");
        assertTrue(coord instanceof CoordinateUTM);
        CoordinateLatLon latlon = converter.toLatLon(coord);
        // Going back from whole-metre UTM text must still land within 1e-5 degrees, about a metre.
        assertEquals(41.3851, latlon.getLat(), 1e-5);
        assertEquals(2.1734, latlon.getLon(), 1e-5);
    }

    @Test
    public void forcedZoneExpressesThePointInThatZone() {
        CoordinateLatLon barcelona = new CoordinateLatLon(41.3851, 2.1734);
        // Zone 30 lies west of the point's own zone 31, so the easting of 932623 is far from the
        // 500000 m central value. Converting back must still return the point within 1e-6 degrees.
        CoordinateUTM utm = converter.toUTM(barcelona, 30);
        assertEquals("30T 932623 4594440", utm.toString());
        CoordinateLatLon back = converter.toLatLon(utm);
        assertEquals(41.3851, back.getLat(), 1e-6);
        assertEquals(2.1734, back.getLon(), 1e-6);

        // forceZone on an existing UTM value must match a direct conversion into zone 30 within 1
        // cm.
        CoordinateUTM forced = converter.forceZone(converter.toUTM(barcelona), 30);
        assertEquals(30, forced.getZone());
        assertEquals(utm.getX(), forced.getX(), 0.01);
        assertEquals(utm.getY(), forced.getY(), 0.01);
    }

    @Test
    public void zoneFollowsFromLongitude() {
        // The results fit zones 6 degrees wide counted from -180. For example, -0.01 gives zone 30
        // and 5.99 gives 31, while 6.0, exactly on a border, goes to the eastern zone 32.
        assertEquals(1, converter.toUTM(10, -179.99).getZone());
        assertEquals(30, converter.toUTM(10, -0.01).getZone());
        assertEquals(31, converter.toUTM(10, 5.99).getZone());
        assertEquals(32, converter.toUTM(10, 6.0).getZone());
    }

    @Test
    public void hemisphereFollowsFromLatitudeAndFromBandLetter() {
        // A negative latitude gives the south flag and band H, while 0.001, just north of the
        // equator, is north.
        CoordinateUTM sydney = converter.toUTM(-33.8688, 151.2093);
        assertFalse(sydney.isNorthHemis());
        assertEquals("56H 334369 6250948", sydney.toString());
        assertTrue(converter.toUTM(0.001, 3).isNorthHemis());

        assertEquals(-33.8688, converter.toLatLon(converter.toCoordinate("56H 334369 6250948")).getLat(), 1e-4);
        // Band N with northing 100 and band M with northing 9999900 lie just either side of the
        // equator. The M point must convert to a negative latitude.
        assertTrue(((CoordinateUTM) converter.toCoordinate("31N 500000 100")).isNorthHemis());
        assertFalse(((CoordinateUTM) converter.toCoordinate("31M 500000 9999900")).isNorthHemis());
        assertTrue(converter.toLatLon(converter.toCoordinate("31M 500000 9999900")).getLat() < 0);
    }

    @Test
    public void latLonTextReadsWithAnySeparatorForm() {
        CoordinateLatLon expected = new CoordinateLatLon(41.38, 2.17);
        // The test expects toCoordinate to accept a comma with or without a space, the converter's
        // own padded form, and UTM text with commas and extra spaces, though the CoordinateUTM
        // text constructor splits on spaces only.
        assertEquals(expected, converter.toCoordinate("41.38,2.17"));
        assertEquals(expected, converter.toCoordinate("41.38, 2.17"));
        assertEquals(expected, converter.toCoordinate(CoordinateLatLon.CoordinateLatLonConverter.instance.toString(expected)));
        assertEquals(new CoordinateUTM("31T 430888 4581838").toString(), converter.toCoordinate("31T, 430888,  4581838").toString());
    }

    @Test
    public void boxOfAPointSpansItsOneMetreAccuracy() {
        CoordinateLatLon point = new CoordinateLatLon(41.38, 2.17);
        // Each corner lies 1 m from the point. The lower-right corner shares the point's latitude
        // and the upper-left shares its longitude, so one side runs along the parallel and the
        // other along the meridian.
        LatLonCoordsBox box = converter.toLatLonBox(point);
        assertEquals(1, distance(point, box.getLowerRight()), 0.01);
        assertEquals(1, distance(point, box.getUpperLeft()), 0.01);
        assertEquals(point.getLat(), box.getLowerRight().getLat(), 1e-6);
        assertEquals(point.getLon(), box.getUpperLeft().getLon(), 1e-6);

        CoordinateUTM utm = converter.toUTM(point);
        // The cast picks the overload taking a general Coordinate. UTM input must give the same
        // box within 1e-9 degrees.
        LatLonCoordsBox utmBox = converter.toLatLonBox((Coordinate) utm);
        assertEquals(box.getUpperLeft().getLat(), utmBox.getUpperLeft().getLat(), 1e-9);
        assertEquals(box.getLowerRight().getLon(), utmBox.getLowerRight().getLon(), 1e-9);
    }

    /**
     * Distance is measured through Position objects built with no date.
     */
    private static double distance(CoordinateLatLon a, CoordinateLatLon b) {
        return new Position(a, null).distanceTo(new Position(b, null));
    }
}
