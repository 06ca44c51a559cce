package max;

import androidx.lifecycle.MutableLiveData;

import java.util.EnumSet;
import java.util.Set;

/**
 * The connection issues a banner reports (DispatchLambda kind 11 adds or removes the SSL pinning
 * failure; no caller builds this kind). updateIssues publishes the first active issue in
 * NetworkError order, or null when there is none.
 */
public final class ConnectionIssues {
    public final Set<NetworkError> activeIssues = EnumSet.noneOf(NetworkError.class);
    public final MutableLiveData<NetworkError> shownIssue = new MutableLiveData<>();

    public void updateIssues() {
        shownIssue.postValue(activeIssues.isEmpty() ? null : activeIssues.iterator().next());
    }
}
