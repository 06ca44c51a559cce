/*
 * Keeps one androidx Credential in a final field that is never reassigned.
 */
package max;

import androidx.credentials.Credential;

public final class ComponentHolder {
    public final Credential source;

    public ComponentHolder(Credential component) {
        this.source = component;
    }
}
