/*
 * Holds a rectangle given by two lat/lon corners and derives new values from it: its midpoint, and
 * a copy scaled about its centre. Scaling converts both corners to UTM in the first corner's zone,
 * moves each corner by equal offsets, and converts the results back to lat/lon. The corners may be
 * null after construction, but getCenter and multiply need both to be set.
 */
package edu.ub.bio.biogeolib;

public class LatLonCoordsBox {

   private CoordinateLatLon upperLeft;
   private CoordinateLatLon lowerRight;

   public LatLonCoordsBox() {
      this(null, null);
   }

   public LatLonCoordsBox(CoordinateLatLon upperLeft, CoordinateLatLon lowerRight) {
      setUpperLeft(upperLeft);
      setLowerRight(lowerRight);
   }

   /**
    * @return the upperLeft
    */
   public CoordinateLatLon getUpperLeft() {
      return upperLeft;
   }

   /**
    * @param upperLeft the upperLeft to set
    */
   public void setUpperLeft(CoordinateLatLon upperLeft) {
      this.upperLeft = upperLeft;
   }

   /**
    * @return the lowerRight
    */
   public CoordinateLatLon getLowerRight() {
      return lowerRight;
   }

   /**
    * @param lowerRight the lowerRight to set
    */
   public void setLowerRight(CoordinateLatLon lowerRight) {
      this.lowerRight = lowerRight;
   }

   public CoordinateLatLon getCenter() {
      // Averages each axis on its own: for example, upper-left lat 42 and lower-right lat 40 give
      // 42 + (40 - 42) / 2 = 41.
      return new CoordinateLatLon(upperLeft.getLat() + ((lowerRight.getLat() - upperLeft.getLat()) / 2), upperLeft.getLon() + ((lowerRight.getLon() - upperLeft.getLon()) / 2));
   }

   public LatLonCoordsBox multiply(double factor) {
      CoordConverter converter = CoordConverter.getInstance();
      CoordinateUTM utmUpperLeft = converter.toUTM(upperLeft);
      // Forcing the second corner into the first corner's zone keeps both in one grid, so the x
      // and y differences below are comparable.
      CoordinateUTM utmLowerRight = converter.toUTM(lowerRight, utmUpperLeft.getZone());
      // Each side moves by (1 - factor) / 2 of the width. With factor 0.5 and a width of 1000,
      // deltaX is 250, so each edge moves 250 inward. A factor above 1 makes the deltas negative
      // and grows the box.
      double deltaX = (utmLowerRight.getX() - utmUpperLeft.getX()) * ((1.0 - factor) / 2);
      double deltaY = (utmUpperLeft.getY() - utmLowerRight.getY()) * ((1.0 - factor) / 2);
      CoordinateUTM newUtmUpperLeft = new CoordinateUTM(utmUpperLeft.isNorthHemis(), utmUpperLeft.getZone(), utmUpperLeft.getX() + deltaX, utmUpperLeft.getY() - deltaY);
      CoordinateUTM newUtmLowerRight = new CoordinateUTM(utmUpperLeft.isNorthHemis(), utmLowerRight.getZone(), utmLowerRight.getX() - deltaX, utmLowerRight.getY() + deltaY);
      return new LatLonCoordsBox(converter.toLatLon(newUtmUpperLeft), converter.toLatLon(newUtmLowerRight));
   }

   @Override
   public String toString() {

      String nl = System.getProperty("line.separator");
      StringBuffer sb = new StringBuffer();
      String dec = "========";
      sb.append(dec).append(" [S] edu.ub.bio.wms.mapav2.LatLonCoordsBox ").append(dec).append(nl);
      sb.append("upperLeft=").append(upperLeft).append(nl);
      sb.append("lowerRight=").append(lowerRight).append(nl);
      sb.append(dec).append(" [E] edu.ub.bio.wms.mapav2.LatLonCoordsBox ").append(dec);
      return sb.toString();
   }
}
