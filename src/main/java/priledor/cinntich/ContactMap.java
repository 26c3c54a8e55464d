/*
 * Raw TreeMap subtype that adds no members of its own.
 */
package priledor.cinntich;

import java.util.TreeMap;

public class ContactMap extends TreeMap {

}
