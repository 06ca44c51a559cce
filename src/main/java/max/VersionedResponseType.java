/*
 * Records, for each named response type, which response class to use for a given server version.
 * Every subclass supplies a name and a list of TypedServiceKey entries, each pairing a class with
 * either a version string or no version argument. Two-entry lists go from the lower version to the
 * higher. findEntryAtOrBefore walks the lazily held items from the end and returns the first entry
 * the target allows. Most subclasses are singletons built in static blocks. The two business-group
 * list types are built per UserTypeField and are enabled only for a bgLine user.
 */
package max;

import com.cysadex.network.si.responses.SIBodyUseAdditionalIdentityAsCallerId;
import com.cysadex.network.si.responses.SIBodyVoicemailToForward;
import com.cysadex.network.si.responses.SIDeleteCPContacts;
import com.cysadex.network.si.responses.SIMultiLineHuntGroupList;
import com.cysadex.network.si.responses.SIMultiLineHuntGroupMemberList;
import com.cysadex.network.si.responses.SIResponseAdditionalIdentityList;
import com.cysadex.network.si.responses.SIResponseBgBaseInformation;
import com.cysadex.network.si.responses.SIResponseCPContacts;
import com.cysadex.network.si.responses.SIResponseCommpDeviceList;
import com.cysadex.network.si.responses.SIResponseContactGroups;
import com.cysadex.network.si.responses.SIResponseEmergencyLocationList;
import com.cysadex.network.si.responses.SIResponseICM;
import com.cysadex.network.si.responses.SIResponseOffSwitchBGContacts;
import com.cysadex.network.si.responses.SIResponseOnSwitchBGContacts;
import com.cysadex.network.si.responses.SIResponsePublicGlobalConfiguration;
import com.cysadex.network.si.responses.SIResponseVoicemailList;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class VersionedResponseType<T extends ParsedResponse> {
    /**
     * Passed in by each subclass; ContactsType and DeleteContactsType both use Contacts, so the
     * name alone does not identify a type.
     */
    public final String name;
    /**
     * Per-instance lazy holder; findEntryAtOrBefore reads the entry list through it rather than
     * calling getEntries directly.
     */
    public final SafeLazy items = new SafeLazy(new DispatchingThunk(this, 12));

    public VersionedResponseType(final String name) {
        this.name = name;
    }

    /**
     * Defaults to enabled; only the two business-group list types override it.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Each shown subclass returns a fixed list; in the two-entry lists the lower version comes
     * first, so a walk from the end meets the newer class first.
     */
    public abstract List<? extends TypedServiceKey<? extends T>> getEntries();

    // Walks the entries from newest to oldest and returns the first one usable for the given version.
    public final TypedServiceKey<? extends T> findEntryAtOrBefore(final ServiceIndicationHeader target, final boolean latestIfNull) {
        final List list = (List)this.items.getValue();
        // Starting the iterator at size() makes previous() yield the last entry first; an empty
        // list returns null without looping.
        final ListIterator listIterator = list.listIterator(list.size());
        while (listIterator.hasPrevious()) {
            final TypedServiceKey typedServiceKey = (TypedServiceKey)listIterator.previous();
            final ServiceIndicationHeader version = typedServiceKey.version;
            // A null target with latestIfNull returns the first entry seen, which is the last in
            // the list, without looking at any version.
            if (target == null && latestIfNull) {
                return typedServiceKey;
            }
            // Accepts the first entry whose version is at or below the target. With entries 9.6.40
            // and 9.6.70 and a target that compares between them, the 9.6.70 entry is skipped and
            // the 9.6.40 one returned.
            if (target != null && version.compareTo(target) <= 0) {
                return typedServiceKey;
            }
            // An entry whose version equals DEFAULT_VERSION matches whatever the target, including
            // a null target with latestIfNull false.
            if (Intrinsics.areEqual(version, TypedServiceKey.DEFAULT_VERSION)) {
                return typedServiceKey;
            }
        }
        // Null when every entry is newer than the target and none carries DEFAULT_VERSION.
        return null;
    }

    /**
     * Two layouts: V1 from 9.5.20 and V2 from 9.6.30, so a target at or past 9.6.30 resolves to V2
     * and one between the two to V1.
     */
    public static final class AdditionalIdentitiesType extends VersionedResponseType<SIResponseAdditionalIdentityList>
    {
        /**
         * Created in the static block together with the entry list, so both exist once the class
         * is loaded.
         */
        public static final AdditionalIdentitiesType INSTANCE;
        public static final List<TypedServiceKey<? extends SIResponseAdditionalIdentityList>> entries;

        @Override
        public final List<TypedServiceKey<? extends SIResponseAdditionalIdentityList>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new AdditionalIdentitiesType("Meta_Subscriber_AdditionalIdentitiesList");
            entries = CollectionsKt.listOf(new TypedServiceKey[]{
                    new TypedServiceKey((Class)SIResponseAdditionalIdentityList.V1.class, "9.5.20"),
                    new TypedServiceKey((Class)SIResponseAdditionalIdentityList.V2.class, "9.6.30")
            });
        }

        public AdditionalIdentitiesType(String name) {
            super(name);
        }
    }

    /**
     * Single entry tied to 9.6.30; a non-null target that compares below it gets null from
     * findEntryAtOrBefore.
     */
    public static final class AdditionalIdentityBaseType extends VersionedResponseType<SIBodyUseAdditionalIdentityAsCallerId> {
        public static final AdditionalIdentityBaseType INSTANCE;
        public static final List<TypedServiceKey<SIBodyUseAdditionalIdentityAsCallerId.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIBodyUseAdditionalIdentityAsCallerId.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new AdditionalIdentityBaseType("Meta_SubscriberAdditionalIdentity_BaseInformation");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIBodyUseAdditionalIdentityAsCallerId.V1.class, "9.6.30"));
        }

        public AdditionalIdentityBaseType(String name) {
            super(name);
        }
    }

    /**
     * V1 from 9.6.40 and V2 from 9.6.70, matching the worked example in findEntryAtOrBefore.
     */
    public static final class BgBaseInformationType extends VersionedResponseType<SIResponseBgBaseInformation>
    {
        public static final BgBaseInformationType INSTANCE;
        public static final List<TypedServiceKey<? extends SIResponseBgBaseInformation>> entries;

        @Override
        public final List<TypedServiceKey<? extends SIResponseBgBaseInformation>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new BgBaseInformationType("Msph_BusinessGroup_BaseInformation");
            entries = CollectionsKt.listOf(new TypedServiceKey[]{
                    new TypedServiceKey((Class)SIResponseBgBaseInformation.V1.class, "9.6.40"),
                    new TypedServiceKey((Class)SIResponseBgBaseInformation.V2.class, "9.6.70")
            });
        }

        public BgBaseInformationType(String name) {
            super(name);
        }
    }

    /**
     * The single entry is built without a version string, unlike the versioned types above it.
     */
    public static final class ContactsType extends VersionedResponseType<SIResponseCPContacts> {
        public static final ContactsType INSTANCE;
        public static final List<TypedServiceKey<SIResponseCPContacts.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIResponseCPContacts.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new ContactsType("Contacts");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIResponseCPContacts.V1.class));
        }

        public ContactsType(String name) {
            super(name);
        }
    }

    /**
     * Singleton with one entry built without a version string.
     */
    public static final class CommpDevicesType extends VersionedResponseType<SIResponseCommpDeviceList> {
        public static final CommpDevicesType INSTANCE;
        public static final List<TypedServiceKey<SIResponseCommpDeviceList.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIResponseCommpDeviceList.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new CommpDevicesType("Msph_Subscriber_CommpDevices");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIResponseCommpDeviceList.V1.class));
        }

        public CommpDevicesType(String name) {
            super(name);
        }
    }

    /**
     * Singleton with one entry built without a version string.
     */
    public static final class ContactGroupsType extends VersionedResponseType<SIResponseContactGroups>
    {
        public static final ContactGroupsType INSTANCE;
        public static final List<TypedServiceKey<SIResponseContactGroups.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIResponseContactGroups.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new ContactGroupsType("Meta_Subscriber_MetaSphere_ContactGroups");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIResponseContactGroups.V1.class));
        }

        public ContactGroupsType(String name) {
            super(name);
        }
    }

    /**
     * Shares the Contacts name with ContactsType but resolves to the delete body class.
     */
    public static final class DeleteContactsType extends VersionedResponseType<SIDeleteCPContacts> {
        public static final DeleteContactsType INSTANCE;
        public static final List<TypedServiceKey<SIDeleteCPContacts.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIDeleteCPContacts.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new DeleteContactsType("Contacts");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIDeleteCPContacts.V1.class));
        }

        public DeleteContactsType(String name) {
            super(name);
        }
    }

    /**
     * One entry usable only from 9.6.40, unless the target is null and latestIfNull is set.
     */
    public static final class EmergencyLocationsType extends VersionedResponseType<SIResponseEmergencyLocationList> {
        public static final EmergencyLocationsType INSTANCE;
        public static final List<TypedServiceKey<SIResponseEmergencyLocationList.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIResponseEmergencyLocationList.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new EmergencyLocationsType("Msph_BusinessGroup_EmergencyLocations");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIResponseEmergencyLocationList.V1.class, "9.6.40"));
        }

        public EmergencyLocationsType(String name) {
            super(name);
        }
    }

    /**
     * Singleton with one entry built without a version string.
     */
    public static final class IcmType extends VersionedResponseType<SIResponseICM> {
        public static final IcmType INSTANCE;
        public static final List<TypedServiceKey<SIResponseICM.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIResponseICM.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new IcmType("Meta_SubscriberDevice_MetaSphere_ICM");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIResponseICM.V1.class));
        }

        public IcmType(String name) {
            super(name);
        }
    }

    /**
     * Singleton with one entry built without a version string.
     */
    public static final class MlhgMembersType extends VersionedResponseType<SIMultiLineHuntGroupMemberList>
    {
        public static final MlhgMembersType INSTANCE;
        public static final List<TypedServiceKey<SIMultiLineHuntGroupMemberList.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIMultiLineHuntGroupMemberList.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new MlhgMembersType("Meta_MLHG_MembersList");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIMultiLineHuntGroupMemberList.V1.class));
        }

        public MlhgMembersType(String name) {
            super(name);
        }
    }

    /**
     * Singleton with one entry built without a version string.
     */
    public static final class GroupMembershipsType extends VersionedResponseType<SIMultiLineHuntGroupList> {
        public static final GroupMembershipsType INSTANCE;
        public static final List<TypedServiceKey<SIMultiLineHuntGroupList.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIMultiLineHuntGroupList.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new GroupMembershipsType("Meta_Subscriber_GroupMembershipsList");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIMultiLineHuntGroupList.V1.class));
        }

        public GroupMembershipsType(String name) {
            super(name);
        }
    }

    /**
     * Built per user rather than held as a singleton. isEnabled is true only when userType equals
     * bgLine exactly, and a null userType gives false. Its single entry starts at 9.5.30.
     */
    public static final class BgDialingPlanType extends VersionedResponseType<SIResponseOffSwitchBGContacts> {
        public final boolean bgLine;
        public final List<TypedServiceKey<SIResponseOffSwitchBGContacts.V1>> entries;

        public BgDialingPlanType(UserTypeField usertype) {
            super("Meta_BusinessGroup_DialingPlan_NamedShortCodesList");
            // The flag is fixed at construction, so a later change to the UserTypeField does not
            // alter isEnabled.
            this.bgLine = "bgLine".equals(usertype.userType);
            this.entries = Collections.singletonList(new TypedServiceKey((Class)SIResponseOffSwitchBGContacts.V1.class, "9.5.30"));
        }

        @Override
        public final List<TypedServiceKey<SIResponseOffSwitchBGContacts.V1>> getEntries() {
            return this.entries;
        }

        @Override
        public final boolean isEnabled() {
            return this.bgLine;
        }
    }

    /**
     * Same per-user enabling rule as BgDialingPlanType, with V1 from 8.1.04 and V2 from 9.6.60.
     */
    public static final class BgChildrenListType extends VersionedResponseType<SIResponseOnSwitchBGContacts> {
        public final boolean bgLine;
        public final List<TypedServiceKey<? extends SIResponseOnSwitchBGContacts>> entries;

        public BgChildrenListType(UserTypeField usertype) {
            super("Msph_BusinessGroup_ChildrenList_Subscriber_AllFragments");
            this.bgLine = "bgLine".equals(usertype.userType);
            this.entries = CollectionsKt.listOf(new TypedServiceKey[]{
                    new TypedServiceKey((Class)SIResponseOnSwitchBGContacts.V1.class, "8.1.04"),
                    new TypedServiceKey((Class)SIResponseOnSwitchBGContacts.V2.class, "9.6.60")
            });
        }

        @Override
        public final List<TypedServiceKey<? extends SIResponseOnSwitchBGContacts>> getEntries() {
            return this.entries;
        }

        @Override
        public final boolean isEnabled() {
            return this.bgLine;
        }
    }

    /**
     * Singleton with one entry built without a version string.
     */
    public static final class PublicGlobalConfigType extends VersionedResponseType<SIResponsePublicGlobalConfiguration>
    {
        public static final PublicGlobalConfigType INSTANCE;
        public static final List<TypedServiceKey<SIResponsePublicGlobalConfiguration.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIResponsePublicGlobalConfiguration.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new PublicGlobalConfigType("Msph_Public_Global_Configuration");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIResponsePublicGlobalConfiguration.V1.class));
        }

        public PublicGlobalConfigType(String name) {
            super(name);
        }
    }

    /**
     * Singleton with one entry built without a version string.
     */
    public static final class VoicemailMessagesType extends VersionedResponseType<SIResponseVoicemailList> {
        public static final VoicemailMessagesType INSTANCE;
        public static final List<TypedServiceKey<SIResponseVoicemailList.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIResponseVoicemailList.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new VoicemailMessagesType("Meta_Subscriber_MetaSphere_VoicemailMessages");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIResponseVoicemailList.V1.class));
        }

        public VoicemailMessagesType(String name) {
            super(name);
        }
    }

    /**
     * Singleton with one entry built without a version string; its body class is a forwarding body
     * rather than a list.
     */
    public static final class VoicemailToSendType extends VersionedResponseType<SIBodyVoicemailToForward> {
        public static final VoicemailToSendType INSTANCE;
        public static final List<TypedServiceKey<SIBodyVoicemailToForward.V1>> entries;

        @Override
        public final List<TypedServiceKey<SIBodyVoicemailToForward.V1>> getEntries() {
            return entries;
        }

        static {
            INSTANCE = new VoicemailToSendType("Meta_Subscriber_MetaSphere_MessageToSend");
            entries = Collections.singletonList(new TypedServiceKey((Class)SIBodyVoicemailToForward.V1.class));
        }

        public VoicemailToSendType(String name) {
            super(name);
        }
    }
}
