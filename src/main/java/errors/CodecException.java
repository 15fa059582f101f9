package errors;

/** A message that cannot be encoded or decoded with the schema in use. */
public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
