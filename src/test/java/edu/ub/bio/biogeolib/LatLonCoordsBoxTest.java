/*
 * Checks scaling and the centre of a box 0.02 degrees wide each way around 45 N, 6 E, which sits
 * on the border of UTM zones 31 and 32.
 */
package edu.ub.bio.biogeolib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LatLonCoordsBoxTest {
    private final LatLonCoordsBox box = new LatLonCoordsBox(new CoordinateLatLon(45.01, 5.99), new CoordinateLatLon(44.99, 6.01));

    @Test
    public void multiplyGrowsTheBoxAcrossAZoneBorder() {
        // Doubling about the centre turns the 0.01 half-extent into 0.02, so the corners move to
        // 45.02/5.98 and 44.98/6.02.
        LatLonCoordsBox doubled = box.multiply(2);
        assertEquals(45.02, doubled.getUpperLeft().getLat(), 1e-4);
        assertEquals(5.98, doubled.getUpperLeft().getLon(), 1e-4);
        assertEquals(44.98, doubled.getLowerRight().getLat(), 1e-4);
        assertEquals(6.02, doubled.getLowerRight().getLon(), 1e-4);
    }

    @Test
    public void center() {
        assertEquals(45.0, box.getCenter().getLat(), 1e-9);
        assertEquals(6.0, box.getCenter().getLon(), 1e-9);
    }
}
