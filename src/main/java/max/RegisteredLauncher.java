/*
 * A launcher tied to one key of a ResultRegistry. launch looks up the key's request code and
 * starts the contract with the given input through the registry. unregister passes the key to the
 * registry's unregister.
 */
package max;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RegisteredLauncher extends ResultLauncher<Object> {
    public final ResultRegistry registry;
    public final String key;
    public final ResultContract<Object, Object> contract;

    public RegisteredLauncher(ResultRegistry registry, String key, ResultContract<Object, Object> contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        ResultRegistry registry = this.registry;
        ArrayList launchedKeys = registry.launchedKeys;
        LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
        String key = this.key;
        Object requestCode = keyToRequestCode.get(key);
        ResultContract<Object, Object> contract = this.contract;
        // A key absent from keyToRequestCode makes launch fail with IllegalStateException before
        // anything is recorded or started.
        if (requestCode == null) {
            String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
            throw new IllegalStateException(message.toString());
        }
        int code = ((Number) requestCode).intValue();
        // The key is recorded as launched before onLaunch runs and removed if onLaunch throws, so
        // a failed launch leaves no entry. If the key was added more than once, remove drops only
        // the first match.
        launchedKeys.add(key);

        try {
            registry.onLaunch(code, contract, input);
        } catch (Exception e) {
            launchedKeys.remove(key);
            throw e;
        }
    }

    @Override
    public final void unregister() {
        this.registry.unregister(this.key);
    }
}
