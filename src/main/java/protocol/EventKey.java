/*
 * Plain pair of type and name strings, with no serialization annotations.
 */
package protocol;

public class EventKey {
    public String type;
    public String name;
}
