/*
 * Envelope with an untyped payload plus an extra string that carries no serialization annotation.
 */
package protocol;

public class ObjectEnvelope extends Envelope<Object> {
    public String extra;
}
