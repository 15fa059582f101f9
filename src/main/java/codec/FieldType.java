package codec;

/** Value types of schema fields; any other type names a nested message. */
public enum FieldType {
    INT, SHORT, BYTE, STRING, FLOAT, DOUBLE, OBJECT;

    public static FieldType fromString(String type) {
        for (FieldType value : values()) {
            if (value.name().equalsIgnoreCase(type)) {
                return value;
            }
        }
        return OBJECT;
    }
}
