/*
 * Value holder that bundles twenty-six handler and request objects in final fields filled by the
 * constructor. It provides equality, hashing and printing over all the fields in declared order.
 * equals accepts nulls through Intrinsics.areEqual, but hashCode calls hashCode on every field, so
 * any null field makes hashCode throw NullPointerException.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceIndications {
    /**
     * None of these fields is checked for null when it is set.
     */
    public final ObservableResultBody markAsRead;
    public final DelegatingWrapper3 markAsUnread;
    public final DeleteMessagesHandler toDelete;
    public final UndeleteMessagesHandler toUndelete;
    public final PermanentDeleteHandler toPermanentDelete;
    public final TranscriptionSettingsJson sendTranscriptionSettings;
    public final ChangePasswordRequest sendNewPasswordOrEmailAddress;
    public final SecurityAddressRequest sendMsphSubscriberBaseInformation;
    public final OutboundCallerIdSetting sendSubscriberBaseInformation;
    public final DoNotDisturbHandler subscriberDoNotDisturb;
    public final SubscriberFmfmState subscriberFMFM;
    public final FmfmRulesHandler subscriberFMFMRules;
    public final UncondCallForwardHandler subscriberUncondCallForw;
    public final ScaNumbersHandler subscriberSCANumbers;
    public final DndSetting sendSubscriberDoNotDisturb;
    public final SubscriberFmfmSender sendSubscriberFMFM;
    public final SubscriberUcfSender sendSubscriberUCF;
    public final SubscriberBaseInfo subscriberBaseInformation;
    public final TranscriptionSettingsHandler getTranscriptionSettings;
    public final SubscriberQuotaHandler quotaInfo;
    public final SubscriberAccountSettingsHandler accountSettings;
    public final InboxMessagesHandler inboxMessages;
    public final TrashMessagesSubscriber deletedMessages;
    /**
     * callListAll and callListCfs share the CallListSync type, so only constructor argument order
     * keeps them apart; swapping the two still compiles.
     */
    public final CallListSync callListAll;
    public final CallListSync callListCfs;
    public final BgDialingPlanHandler bgDialingPlan;

    /**
     * Arguments map one to one onto the fields in declared order: the first goes to markAsRead and
     * the last to bgDialingPlan.
     */
    public ServiceIndications(ObservableResultBody observableResultBody, DelegatingWrapper3 delegatingWrapper3, DeleteMessagesHandler deleteMessagesHandler, UndeleteMessagesHandler undeleteMessagesHandler, PermanentDeleteHandler permanentDeleteHandler, TranscriptionSettingsJson transcriptionSettingsJson, ChangePasswordRequest changePasswordRequest, SecurityAddressRequest securityAddressRequest, OutboundCallerIdSetting outboundCallerIdSetting, DoNotDisturbHandler doNotDisturbHandler, SubscriberFmfmState subscriberFmfmState, FmfmRulesHandler fmfmRulesHandler, UncondCallForwardHandler uncondCallForwardHandler, ScaNumbersHandler scaNumbersHandler, DndSetting dndSetting, SubscriberFmfmSender subscriberFmfmSender, SubscriberUcfSender subscriberUcfSender, SubscriberBaseInfo subscriberBaseInfo, TranscriptionSettingsHandler transcriptionSettingsHandler, SubscriberQuotaHandler subscriberQuotaHandler, SubscriberAccountSettingsHandler subscriberAccountSettingsHandler, InboxMessagesHandler inboxMessagesHandler, TrashMessagesSubscriber trashMessagesSubscriber, CallListSync callListSync, CallListSync callListSync2, BgDialingPlanHandler bgDialingPlanHandler) {
        this.markAsRead = observableResultBody;
        this.markAsUnread = delegatingWrapper3;
        this.toDelete = deleteMessagesHandler;
        this.toUndelete = undeleteMessagesHandler;
        this.toPermanentDelete = permanentDeleteHandler;
        this.sendTranscriptionSettings = transcriptionSettingsJson;
        this.sendNewPasswordOrEmailAddress = changePasswordRequest;
        this.sendMsphSubscriberBaseInformation = securityAddressRequest;
        this.sendSubscriberBaseInformation = outboundCallerIdSetting;
        this.subscriberDoNotDisturb = doNotDisturbHandler;
        this.subscriberFMFM = subscriberFmfmState;
        this.subscriberFMFMRules = fmfmRulesHandler;
        this.subscriberUncondCallForw = uncondCallForwardHandler;
        this.subscriberSCANumbers = scaNumbersHandler;
        this.sendSubscriberDoNotDisturb = dndSetting;
        this.sendSubscriberFMFM = subscriberFmfmSender;
        this.sendSubscriberUCF = subscriberUcfSender;
        this.subscriberBaseInformation = subscriberBaseInfo;
        this.getTranscriptionSettings = transcriptionSettingsHandler;
        this.quotaInfo = subscriberQuotaHandler;
        this.accountSettings = subscriberAccountSettingsHandler;
        this.inboxMessages = inboxMessagesHandler;
        this.deletedMessages = trashMessagesSubscriber;
        this.callListAll = callListSync;
        this.callListCfs = callListSync2;
        this.bgDialingPlan = bgDialingPlanHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true before any field is compared.
        if (this == obj) {
            return true;
        }
        // Any object that is not a ServiceIndications, null included, is unequal.
        if (!(obj instanceof ServiceIndications)) {
            return false;
        }
        ServiceIndications serviceIndications = (ServiceIndications) obj;
        // Fields are compared in declared order, and the first mismatch returns false without
        // looking at later fields.
        if (!Intrinsics.areEqual(this.markAsRead, serviceIndications.markAsRead)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.markAsUnread, serviceIndications.markAsUnread)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toDelete, serviceIndications.toDelete)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toUndelete, serviceIndications.toUndelete)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toPermanentDelete, serviceIndications.toPermanentDelete)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sendTranscriptionSettings, serviceIndications.sendTranscriptionSettings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sendNewPasswordOrEmailAddress, serviceIndications.sendNewPasswordOrEmailAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sendMsphSubscriberBaseInformation, serviceIndications.sendMsphSubscriberBaseInformation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sendSubscriberBaseInformation, serviceIndications.sendSubscriberBaseInformation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriberDoNotDisturb, serviceIndications.subscriberDoNotDisturb)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriberFMFM, serviceIndications.subscriberFMFM)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriberFMFMRules, serviceIndications.subscriberFMFMRules)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriberUncondCallForw, serviceIndications.subscriberUncondCallForw)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriberSCANumbers, serviceIndications.subscriberSCANumbers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sendSubscriberDoNotDisturb, serviceIndications.sendSubscriberDoNotDisturb)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sendSubscriberFMFM, serviceIndications.sendSubscriberFMFM)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sendSubscriberUCF, serviceIndications.sendSubscriberUCF)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriberBaseInformation, serviceIndications.subscriberBaseInformation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.getTranscriptionSettings, serviceIndications.getTranscriptionSettings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quotaInfo, serviceIndications.quotaInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountSettings, serviceIndications.accountSettings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inboxMessages, serviceIndications.inboxMessages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deletedMessages, serviceIndications.deletedMessages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callListAll, serviceIndications.callListAll)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callListCfs, serviceIndications.callListCfs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bgDialingPlan, serviceIndications.bgDialingPlan)) {
            return false;
        }
        // Reaching this point means all twenty-six pairs matched.
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the field hashes as h = h * 31 + next, starting with markAsRead and ending with
        // bgDialingPlan, and int overflow wraps silently. For example, if markAsRead hashed to 1,
        // markAsUnread to 2 and toDelete to 3, the first steps give 1*31+2 = 33 and then 33*31+3 =
        // 1026. Objects that are equal by equals therefore hash alike, because both methods use
        // the same fields.
        return this.bgDialingPlan.hashCode() + ((this.callListCfs.hashCode() + ((this.callListAll.hashCode() + ((this.deletedMessages.hashCode() + ((this.inboxMessages.hashCode() + ((this.accountSettings.hashCode() + ((this.quotaInfo.hashCode() + ((this.getTranscriptionSettings.hashCode() + ((this.subscriberBaseInformation.hashCode() + ((this.sendSubscriberUCF.hashCode() + ((this.sendSubscriberFMFM.hashCode() + ((this.sendSubscriberDoNotDisturb.hashCode() + ((this.subscriberSCANumbers.hashCode() + ((this.subscriberUncondCallForw.hashCode() + ((this.subscriberFMFMRules.hashCode() + ((this.subscriberFMFM.hashCode() + ((this.subscriberDoNotDisturb.hashCode() + ((this.sendSubscriberBaseInformation.hashCode() + ((this.sendMsphSubscriberBaseInformation.hashCode() + ((this.sendNewPasswordOrEmailAddress.hashCode() + ((this.sendTranscriptionSettings.hashCode() + ((this.toPermanentDelete.hashCode() + ((this.toUndelete.hashCode() + ((this.toDelete.hashCode() + ((this.markAsUnread.hashCode() + (this.markAsRead.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in declared order inside ServiceIndications(...), using
        // each field's own toString; a null field prints as null.
        return "ServiceIndications(markAsRead=" + this.markAsRead + ", markAsUnread=" + this.markAsUnread + ", toDelete=" + this.toDelete + ", toUndelete=" + this.toUndelete + ", toPermanentDelete=" + this.toPermanentDelete + ", sendTranscriptionSettings=" + this.sendTranscriptionSettings + ", sendNewPasswordOrEmailAddress=" + this.sendNewPasswordOrEmailAddress + ", sendMsphSubscriberBaseInformation=" + this.sendMsphSubscriberBaseInformation + ", sendSubscriberBaseInformation=" + this.sendSubscriberBaseInformation + ", subscriberDoNotDisturb=" + this.subscriberDoNotDisturb + ", subscriberFMFM=" + this.subscriberFMFM + ", subscriberFMFMRules=" + this.subscriberFMFMRules + ", subscriberUncondCallForw=" + this.subscriberUncondCallForw + ", subscriberSCANumbers=" + this.subscriberSCANumbers + ", sendSubscriberDoNotDisturb=" + this.sendSubscriberDoNotDisturb + ", sendSubscriberFMFM=" + this.sendSubscriberFMFM + ", sendSubscriberUCF=" + this.sendSubscriberUCF + ", subscriberBaseInformation=" + this.subscriberBaseInformation + ", getTranscriptionSettings=" + this.getTranscriptionSettings + ", quotaInfo=" + this.quotaInfo + ", accountSettings=" + this.accountSettings + ", inboxMessages=" + this.inboxMessages + ", deletedMessages=" + this.deletedMessages + ", callListAll=" + this.callListAll + ", callListCfs=" + this.callListCfs + ", bgDialingPlan=" + this.bgDialingPlan + ")";
    }
}
