/*
 * Wraps CropImageOptions for the crop contract. Equality and hash code both depend only on the
 * wrapped options, so two holders with equal options count as the same input.
 */
package max;

/** Input type for launching the crop image activity */
public final class CropImageOptionsHolder {
    public final com.canhub.cropper.CropImageOptions options ;

    @Override
    public boolean equals(Object other) {
        // True for the same instance, or for another holder whose options are equal.
        if (this != other) {
            if (other instanceof CropImageOptionsHolder) {
                CropImageOptionsHolder cropImageContractOptions = (CropImageOptionsHolder) other;
                if (this.options.equals(cropImageContractOptions.options)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }

    }
    @Override
    public int hashCode() {
        return this.options.hashCode();
    }
    @Override
    public String toString() {
        // Prints uri=null every time because the holder keeps no uri.
        return "CropImageContractOptions(uri=null, cropImageOptions=" + this.options + ")";
    }
    public CropImageOptionsHolder(com.canhub.cropper.CropImageOptions options) {
        super();
        this.options = options;
    }

}
