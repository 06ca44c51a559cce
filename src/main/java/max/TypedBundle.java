package max;

import android.os.Bundle;

public class TypedBundle extends BundleHolder {

    public TypedBundle(Bundle bundle, String type) {
        super(bundle, type);
        // The super call must come first in Java. A null type throws NullPointerException here.
        if (type.length() <= 0) {
            String message = "type should not be empty";
            throw new IllegalArgumentException(message.toString());
        }
    }
}
