/*
 * Checks the text forms of CoordinateLatLon. The converter's decimal form has five decimals and a
 * zero-padded longitude, and sexagesimal degree-minute-second strings convert both ways, including
 * a comma decimal mark and negative values.
 */
package edu.ub.bio.biogeolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CoordinateLatLonTest {

    @Test
    public void textFormWritesAndReads() {
        CoordinateLatLon.CoordinateLatLonConverter latLonConverter = CoordinateLatLon.CoordinateLatLonConverter.instance;
        String text = latLonConverter.toString(new CoordinateLatLon(41.38, 2.17));
        // The longitude is padded to two whole digits and the parts are joined by " , ". Free text
        // such as "Barcelona" is rejected.
        assertEquals("41.38000 , 02.17000", text);
        assertEquals(new CoordinateLatLon(41.38, 2.17), latLonConverter.fromString(text));
        assertFalse(latLonConverter.isCorrectRepresentation("Barcelona"));
    }

    @Test
    public void sexagesimalDegrees() {
        // 0.3851 × 60 = 23.106, giving 23 minutes, and 0.106 × 60 = 6.36 seconds.
        assertEquals("41\u00ba 23' 6.36''", CoordinateLatLon.degreesToSex(41.3851));
        assertEquals(41.3851, CoordinateLatLon.sexToDegrees("41\u00ba 23' 6.36''"), 1e-9);
        // A comma as decimal mark in "6,36" reads the same as a dot.
        CoordinateLatLon coord = new CoordinateLatLon("41\u00ba 23' 6,36''", "2\u00ba 10' 24.24''");
        assertEquals(41.3851, coord.getLat(), 1e-9);
        assertEquals(2.1734, coord.getLon(), 1e-9);
        CoordinateLatLon south = new CoordinateLatLon("-33\u00ba 52' 4''", "-70\u00ba 40' 0''");
        // -(33 + 52/60 + 4/3600) = -33.867777…, so the minus sign applies to the whole value and
        // not only to the degrees.
        assertEquals(-33.867777778, south.getLat(), 1e-9);
        assertEquals(-70.666666667, south.getLon(), 1e-9);
        // -0.5 has zero whole degrees, and the round trip must still keep the sign.
        assertEquals(-0.5, CoordinateLatLon.sexToDegrees(CoordinateLatLon.degreesToSex(-0.5)), 1e-9);
    }
}
