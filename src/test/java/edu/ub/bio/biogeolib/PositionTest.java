/*
 * Checks that Position distances come out the same in both orders across a UTM zone border and
 * across the equator. Also checks the converter's text with altitude and dilution, and round trips
 * through key-value tokens with the date or coordinate present or absent.
 */
package edu.ub.bio.biogeolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import edu.ub.bio.framework.util.KeyValueSerializer;
import edu.ub.bio.framework.util.KeyValueTokenizer;
import edu.ub.bio.framework.util.Marshaller;

import java.util.Date;

import org.junit.Test;

public class PositionTest {

    @Test
    public void distanceBetweenTwoZonesEitherWay() {
        // Longitudes 5.99 and 6.01 fall in zones 31 and 32, and the distance must be the same in
        // both orders.
        Position west = new Position(new CoordinateLatLon(45, 5.99), null);
        Position east = new Position(new CoordinateLatLon(45, 6.01), null);
        assertEquals(1577, west.distanceTo(east), 1);
        assertEquals(1577, east.distanceTo(west), 1);
    }

    @Test
    public void distanceAcrossTheEquatorEitherWay() {
        // 0.002 degrees of latitude is about 221 m, and the two points lie in different
        // hemispheres.
        Position north = new Position(new CoordinateLatLon(0.001, -78.5), null);
        Position south = new Position(new CoordinateLatLon(-0.001, -78.5), null);
        assertEquals(221, north.distanceTo(south), 1);
        assertEquals(221, south.distanceTo(north), 1);
    }

    @Test
    public void converterWritesCoordinateAltitudeAndDilution() {
        Position pos = new Position(new CoordinateLatLon(41.38, 2.17), null, 12.5);
        // After the coordinate text come altitude and dilution with two decimals, and dilution
        // prints 0.00 when it was not set. An empty Position prints as an empty string.
        assertEquals("41.38000 , 02.17000 (alt: 12.50 dil: 0.00m)", Position.PositionConverter.instance.toString(pos));
        assertEquals("", Position.PositionConverter.instance.toString(new Position()));
    }

    @Test
    public void marshalsThroughKeyValueTokens() {
        // Dilution is set after construction and checked on its own after the round trip.
        Position withDate = new Position(new CoordinateLatLon(41.38, -2.17), new Date(1700000000000L), 12.5);
        withDate.setDilution(3.0);
        Position read = roundTrip(withDate);
        assertEquals(withDate, read);
        assertEquals(3.0, read.getDilution(), 0);

        Position withoutDate = new Position(new CoordinateLatLon(41.38, 2.17), null, 7);
        assertEquals(withoutDate, roundTrip(withoutDate));

        // A null coordinate must come back null with the date kept.
        Position withoutCoord = roundTrip(new Position(null, new Date(0), 7));
        assertNull(withoutCoord.getCoord());
        assertEquals(new Date(0), withoutCoord.getDate());

        // A latitude with many digits must still compare equal after the round trip.
        Position precise = new Position(new CoordinateLatLon(41.385101357293586, -2.1734), null, 0);
        assertEquals(precise, roundTrip(precise));
    }

    /**
     * Writes with PositionMarshaller into a KeyValueSerializer and reads the line back through a
     * KeyValueTokenizer built with the Marshaller separators.
     */
    private static Position roundTrip(Position pos) {
        KeyValueSerializer ser = new KeyValueSerializer();
        Position.PositionMarshaller.instance.toTokens(ser, pos);
        KeyValueTokenizer tk = new KeyValueTokenizer(ser.getSerializedLine().toString(), Marshaller.TOKEN_SEPARATOR, Marshaller.VALUE_SEPARATOR);
        return (Position) Position.PositionMarshaller.instance.fromTokens(tk);
    }
}
