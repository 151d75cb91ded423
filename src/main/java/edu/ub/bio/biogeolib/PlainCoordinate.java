package edu.ub.bio.biogeolib;

/**
 *
 * Representantion for coordinates expressed in a cartesian form.
 *
 */
public abstract class PlainCoordinate extends Coordinate {

   public PlainCoordinate(Datum datum) {
      super(datum);
   }   // constructor

   /**
    * Gets the value of the X coordinate
    */
   public abstract double getX();

   /**
    * Gets the value of the Y coordinate
    */
   public abstract double getY();

   /**
    * Zone in which X and Y are expressed; X and Y are only comparable between coordinates of the
    * same zone.
    */
   public abstract int getZone();
}
