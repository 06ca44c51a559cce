/*
 * A settings repository that reads the stored outgoing caller id choice as an int and maps it to
 * one of three singleton options.
 */
package max;

public final class BaseInfoRepository extends BaseSettingsController {
    public final String repositoryName = "BaseInfoRepository";

    @Override
    public final String getRepositoryName() {
        return this.repositoryName;
    }

    public final CallerIdOption getOutgoingCallerIdState() {
        NoCallerId defaultCallerId = NoCallerId.INSTANCE;
        defaultCallerId.getClass();
        // NoCallerId.DEFAULT_VALUE is passed as the fallback. A stored 0 gives SubscriberNumber, 1
        // gives ConfiguredPartyNumber, and any other value gives NoCallerId.
        int index = getInt("outgoing caller id", NoCallerId.DEFAULT_VALUE);
        if (index != 0) {
            if (index != 1) {
                return defaultCallerId;
            }
            return ConfiguredPartyNumber.INSTANCE;
        }
        return SubscriberNumber.INSTANCE;
    }
}
