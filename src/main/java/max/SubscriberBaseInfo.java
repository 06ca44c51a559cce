/*
 * Sync task that reads a subscriber base-information response, derives the business-group flag,
 * group name, caller id option and calling party number, and stores them in a BaseInfoRepository
 * resolved lazily through Koin. The fields start as not a business group line, with empty strings
 * and NoCallerId, and each call to c overwrites all four.
 */
package max;

import org.json.JSONObject;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class SubscriberBaseInfo extends SyncTask {
    public static final Logger2 logger = new Logger2(SubscriberBaseInfo.class);
    public final Object settingsLazy;
    public boolean isBusinessGroupLine;
    public String businessGroupName;
    public CallerIdOption callerIdSetting;
    public String callingPartyNumber;

    public SubscriberBaseInfo() {
        super("Meta_Subscriber_BaseInformation");
        // The repository is looked up once, on first use, from this object's Koin scope if it has
        // one, else from the root scope.
        this.settingsLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                SubscriberBaseInfo subscriberBaseInfo = SubscriberBaseInfo.this;
                Scope scope = (Object) subscriberBaseInfo instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) subscriberBaseInfo).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                return scope.get(Reflection.getOrCreateKotlinClass(BaseInfoRepository.class), null, null);
            }
        });
        this.businessGroupName = "";
        this.callerIdSetting = NoCallerId.INSTANCE;
        this.callingPartyNumber = "";
    }

    @Override
    public final void c(JSONObject responseBody, JSONObject requestBody, boolean success) {
        LogRedactor.process(LogRedactor.INSTANCE, responseBody).toString();
        logger.getClass();
        String requestLine = requestBody != null ? requestBody.optString("line") : null;
        this.isBusinessGroupLine = "BusinessGroupLine".equals(responseBody.optString("SubscriberType"));
        this.businessGroupName = this.isBusinessGroupLine ? responseBody.optString("BusinessGroupName") : "";
        String number = responseBody.optString("CallingPartyNumber");
        CallerIdOption callerIdOption = NoCallerId.INSTANCE;
        // A caller id is chosen only for a business group line whose number is non-empty and
        // differs from the requested line; an unmatched source string keeps NoCallerId.
        if (this.isBusinessGroupLine && number.length() > 0 && !number.equals(requestLine)) {
            String callerIdSource = responseBody.optString("CallerIDToUseOnOutboundCalls");
            if (Intrinsics.areEqual(callerIdSource, "Configured Calling Party Number")) {
                callerIdOption = ConfiguredPartyNumber.INSTANCE;
            } else if (Intrinsics.areEqual(callerIdSource, "Subscriber DN")) {
                callerIdOption = SubscriberNumber.INSTANCE;
            }
        }
        this.callerIdSetting = callerIdOption;
        // The number is only kept when a non-default caller id option is in use.
        if (Intrinsics.areEqual(this.callerIdSetting, NoCallerId.INSTANCE)) {
            number = "";
        }
        this.callingPartyNumber = number;
        Object lazy = this.settingsLazy;
        BaseSettingsController settingsController = (BaseInfoRepository) ((ValueHolder2) lazy).getValue();
        CallerIdOption setting = this.callerIdSetting;
        settingsController.getClass();
        // Stores the option's description resource id under the outgoing caller id key, then
        // writes the number, flag and group name under their own keys, each through the same lazy
        // repository.
        settingsController.putInt(setting.getDescriptionRes(), "outgoing caller id");
        BaseSettingsController settingsController2 = (BaseInfoRepository) ((ValueHolder2) lazy).getValue();
        String callingNumber = this.callingPartyNumber;
        settingsController2.getClass();
        settingsController2.j("calling party number", callingNumber, false);
        ((BaseInfoRepository) ((ValueHolder2) lazy).getValue()).putBoolean("is bg line", this.isBusinessGroupLine);
        BaseSettingsController settingsController3 = (BaseInfoRepository) ((ValueHolder2) lazy).getValue();
        String groupName = this.businessGroupName;
        settingsController3.getClass();
        settingsController3.j("business group name", groupName, false);
    }

    @Override
    public final String d() {
        return "use latest version possible";
    }
}
