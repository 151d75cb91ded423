import edu.ub.bio.biogeolib.CoordConverter;
import edu.ub.bio.biogeolib.Coordinate;

/**
 * The library's example: each argument is read as a coordinate and printed with its lat/lon and its UTM.
 */
public class Example {
    /**
     * Each argument must be one whole coordinate, so a lat/lon pair written with a space needs
     * quoting on the command line.
     */
    public static void main(String[] args) {
        CoordConverter converter = CoordConverter.getInstance();
        for (String arg : args) {
            Coordinate coord = converter.toCoordinate(arg);
            System.out.println(arg + " -> " + coord + " | lat/lon " + converter.toLatLon(coord) + " | UTM " + converter.toUTM(coord));
        }
    }
}
