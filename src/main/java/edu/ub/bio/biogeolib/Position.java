/*
 * Represents a fix as a lat/lon coordinate, a date, and an altitude and dilution in metres.
 * distanceTo projects both coordinates into one UTM zone and measures between them there. Equality
 * and hashing use the coordinate, altitude and date, but not dilution. Nested helpers format a fix
 * as text and write or read it as key-value tokens. The coordinate is nested under a "coord"
 * context, which is pushed before it is handled and popped after.
 */
package edu.ub.bio.biogeolib;

import edu.ub.bio.framework.util.Converter;
import edu.ub.bio.framework.util.KeyValueSerializer;
import edu.ub.bio.framework.util.KeyValueTokenizer;
import edu.ub.bio.framework.util.Marshaller;
import edu.ub.bio.framework.util.Serializer;
import edu.ub.bio.framework.util.Tokenizer;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;

public class Position implements Serializable {

   long serialVersionUID = 1L;
   /**
    * Coordinate and date are both null and altitude is 0, so equals treats any Position with no
    * coordinate, no date and zero altitude as equal to this one.
    */
   public final static Position UNKNONW = new Position(null, null);
   private CoordinateLatLon coord;
   private double altitude;       // In meters
   /**
    * No constructor sets this field, so it starts at 0; it is left out of equals and hashCode.
    */
   private double dilution;       // In meters
   private Date date;

   public Position() {
      this(null, null, 0);
   }

   public Position(CoordinateLatLon coord, Date date) {
      this(coord, date, 0);
   }

   public Position(CoordinateLatLon coord, Date date, double altitude) {
      this.coord = coord;
      this.date = date;
      this.altitude = altitude;
   }

   public CoordinateLatLon getCoord() {
      return coord;
   }

   public void setCoord(CoordinateLatLon coord) {
      this.coord = coord;
   }

   public void setDate(Date date) {
      this.date = date;
   }

   public Date getDate() {
      return date;
   }

   public double getAltitude() {
      return altitude;
   }

   public void setAltitude(double altitude) {
      this.altitude = altitude;
   }

   public double getDilution() {
      return dilution;
   }

   public void setDilution(double dilution) {
      this.dilution = dilution;
   }

   public double distanceTo(Position other) {
//      Se convierten ambas coordenadas a la misma zona UTM para poder calcular la distancia.
      CoordinateUTM utmThis = CoordConverter.getInstance().toUTM(coord);
      // The other coordinate is projected into this position's zone, so both share one grid even
      // when the other point lies in a neighbouring zone.
      CoordinateUTM utmOther = CoordConverter.getInstance().toUTM(other.coord, utmThis.getZone());
      return utmThis.distanceTo(utmOther);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == null) {
         return false;
      }
      if (getClass() != obj.getClass()) {
         return false;
      }
      final Position other = (Position) obj;
      // A field matches when both sides are the same reference, or both are non-null and equal; a
      // null on only one side fails.
      if (this.coord != other.coord && (this.coord == null || !this.coord.equals(other.coord))) {
         return false;
      }
      if (this.altitude != other.altitude) {
         return false;
      }
      if (this.date != other.date && (this.date == null || !this.date.equals(other.date))) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int hash = 5;
      // Altitude is truncated to int before the XOR, so 12.3 and 12.9 contribute the same value;
      // equal positions still get equal hashes.
      hash = hash ^ (int) altitude;
      if (date != null) {
         hash = hash ^ date.hashCode();
      }
      if (coord != null) {
         hash = hash ^ coord.hashCode();
      }
      return hash;
   }

   @Override
   public String toString() {
      return "(" + coord + "," + date + ")";
   }

   public static class PositionConverter implements Converter {

      public static final PositionConverter instance = new PositionConverter();
      public DecimalFormat df = new DecimalFormat("0.00");

      @Override
      public String toString(Object obj) {
         Position pos = (Position) obj;
         StringBuffer sb = new StringBuffer();
         // A position without a coordinate formats as an empty string, and its altitude and
         // dilution are left out. Otherwise the numbers use two decimals, so an altitude of 3.5
         // prints as "3.50".
         if (pos.getCoord() != null) {
            sb.append(CoordinateLatLon.CoordinateLatLonConverter.instance.toString(pos.getCoord()));
            sb.append(" ").append("(alt: ").append(df.format(pos.getAltitude())).append(" dil: ").append(df.format(pos.getDilution())).append("m)");
         }
         return sb.toString();
      }

      @Override
      public Object fromString(String str) {
         throw new UnsupportedOperationException("Not supported yet.");
      }

      @Override
      public boolean isCorrectRepresentation(String value) {
         throw new UnsupportedOperationException("Not supported yet.");
      }

   }

   public static class PositionMarshaller implements Marshaller {

      public static final PositionMarshaller instance = new PositionMarshaller();

      @Override
      public Object fromTokens(Tokenizer tk) {
         Position pos = null;
         KeyValueTokenizer kvtk = (KeyValueTokenizer) tk;
         // Without an "altitude" key the result is null. Once that key is present, "dilution" is
         // parsed without a check, so a missing value makes parseDouble throw.
         if (kvtk.findValue("altitude") != null) {
            pos = new Position();
            pos.setAltitude(Double.parseDouble(kvtk.findValue("altitude")));
            pos.setDilution(Double.parseDouble(kvtk.findValue("dilution")));
            if (kvtk.findValue("date") != null) {
               // The date is read back as epoch milliseconds, the form toTokens writes with
               // getTime.
               pos.setDate(new Date(Long.parseLong(kvtk.findValue("date"))));
            }
            // The coordinate's keys are read inside the "coord" context. The pop restores the
            // position's level for any later lookups.
            kvtk.pushContext("coord");
            pos.setCoord((CoordinateLatLon) CoordinateLatLon.CoordinateLatLonMarshaller.instance.fromTokens(tk));
            kvtk.popContext();
         }
         return pos;
      }

      @Override
      public void toTokens(Serializer ser, Object obj) {
         Position pos = (Position) obj;
         KeyValueSerializer kvser = (KeyValueSerializer) ser;
         if (obj == null) {
            kvser.append(Marshaller.NULL);
         } else {
            kvser.append("altitude", new Double(pos.altitude));
            kvser.append("dilution", new Double(pos.dilution));
            Object dateValue;
            if (pos.getDate() == null) {
               // A null date is written as the NULL marker instead of being skipped, so the "date"
               // key is always emitted.
               dateValue = Marshaller.NULL;
            } else {
               dateValue = new Long(pos.getDate().getTime());
            }
            kvser.append("date", dateValue);
            kvser.pushContext("coord");
            CoordinateLatLon.CoordinateLatLonMarshaller.instance.toTokens(kvser, pos.coord);
            kvser.popContext();

         }
      }
   }
}
