/*
 * Builds a Credential from a data bundle and a type; an empty type throws IllegalArgumentException
 * after the superclass constructor has already run.
 */
package max;

import android.os.Bundle;

public class TypedBundle extends androidx.credentials.Credential {

    public TypedBundle(Bundle bundle, String type) {
        super(type, bundle);
        if (type.length() <= 0) {
            String message = "type should not be empty";
            throw new IllegalArgumentException(message.toString());
        }
    }
}
