package max;

/** A file that every CDAP branding must hold was not in the downloaded branding. */
public final class MissingBrandingFileException extends Exception {
    public MissingBrandingFileException(String message) {
        super(message);
    }
}
