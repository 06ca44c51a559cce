/*
 * Declares a store that saves, reads by query and deletes envelopes, saves sessions, and can be
 * closed.
 */
package max;

import java.util.List;

public interface EnvelopeStore {
    void close();

    void deleteEnvelope(RequestResult requestResult);

    List<SessionState> readEnvelopes(EnvelopeQuery envelopeQuery);

    void storeEnvelope(RequestResult requestResult);

    void storeSession(io.sentry.x xVar);
}
