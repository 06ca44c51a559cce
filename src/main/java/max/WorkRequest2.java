/*
 * Concrete work request whose builder hands its id, work spec and tags to the constructor.
 */
package max;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkRequest2 extends WorkRequest {

    public static final class Builder extends WorkRequest.Builder {
        @Override
        public final WorkRequest createWorkRequest() {
            // Each call builds a new request from the builder's current id, spec and tags.
            return new WorkRequest2(this.id, this.workSpec, this.tags);
        }

        public Builder(Class cls) {
            super(cls);
        }
    }

    public WorkRequest2(UUID uuid, Request workSpec, LinkedHashSet linkedHashSet) {
        super(uuid, workSpec, linkedHashSet);
    }
}
