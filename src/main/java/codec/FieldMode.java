package codec;

/** How often a schema field occurs in a message. */
public enum FieldMode {
    REQUIRED, OPTIONAL, REPEATED
}
