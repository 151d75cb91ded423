/*
 * Checks UTM band letters and two-letter grid squares north and south of the equator, Java
 * serialization of CoordinateUTM, and which strings its converter accepts.
 */
package edu.ub.bio.biogeolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class CoordinateUTMTest {
    private final CoordConverter converter = CoordConverter.getInstance();

    @Test
    public void bandLetterAndDigraphNorthAndSouth() {
        CoordinateUTM barcelona = converter.toUTM(41.3851, 2.1734);
        // Barcelona gets band T and square DF, and Sydney in zone 56 gets band H and square LH.
        assertEquals('T', CoordUtil.calculateYLetter(barcelona));
        assertEquals("DF", CoordUtil.calculateDiagraph(barcelona));

        CoordinateUTM sydney = converter.toUTM(-33.8688, 151.2093);
        assertEquals(56, sydney.getZone());
        assertEquals('H', CoordUtil.calculateYLetter(sydney));
        assertEquals("LH", CoordUtil.calculateDiagraph(sydney));
    }

    @Test
    public void survivesJavaSerialization() throws Exception {
        CoordinateUTM utm = converter.toUTM(41.3851, 2.1734);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        // After the serialization round trip, zone, x and y must match exactly (delta 0), and the
        // datum read back must be WGS84.
        out.writeObject(utm);
        out.close();
        CoordinateUTM read = (CoordinateUTM) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(utm.getZone(), read.getZone());
        assertEquals(utm.getX(), read.getX(), 0);
        assertEquals(utm.getY(), read.getY(), 0);
        assertEquals(Datum.WGS84, read.getDatum());
    }

    @Test
    public void converterTellsWhetherTextReads() {
        CoordinateUTM.CoordinateUTMConverter utmConverter = CoordinateUTM.CoordinateUTMConverter.instance;
        // "31T abc" lacks numbers. "31A" ends in a letter outside the band list. Extra spaces are
        // accepted.
        assertFalse(utmConverter.isCorrectRepresentation("31T abc"));
        assertFalse(utmConverter.isCorrectRepresentation("31A 430888 4581838"));
        assertTrue(utmConverter.isCorrectRepresentation("31T   430888 4581838"));
        CoordinateUTM utm = converter.toUTM(41.3851, 2.1734);
        // Printing through getDefaultConverterInstance and parsing again must give the same text.
        assertEquals(utm.toString(), utmConverter.fromString(utm.getDefaultConverterInstance().toString(utm)).toString());
    }
}
