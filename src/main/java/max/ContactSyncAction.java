/*
 * Defines the contact-sync commands as subclasses of one abstract type, so a consumer can branch
 * on the concrete class and read its payload. Commands without data are singletons reached through
 * INSTANCE. The others carry lists of account names or contact IDs, or one flag, and implement
 * value equality, hashing and a readable toString over those fields. Two commands of the same
 * class with equal payloads therefore compare equal and hash alike, so they match in hash-based
 * collections.
 */
package max;

import io.sentry.android.core.r0;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Has no members of its own; every subclass is declared inside it.
 */
public abstract class ContactSyncAction {

    /**
     * Carries no data and does not override equals, so two instances are equal only if they are
     * the same object; comparisons hold when callers use INSTANCE.
     */
    public static final class ClearContactCache extends ContactSyncAction {
        public static final ClearContactCache INSTANCE = new ClearContactCache();
        public ClearContactCache() {
        }

    }

    /**
     * Equality goes through the list's equals, so two commands are equal when their account lists
     * hold equal names in the same order.
     */
    public static final class DeleteNativeContactsForAccounts extends ContactSyncAction {

        public final List<String> accounts;

        public DeleteNativeContactsForAccounts(List<String> list) {
            accounts = list;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteNativeContactsForAccounts)) {
                return false;
            }
            DeleteNativeContactsForAccounts that = (DeleteNativeContactsForAccounts) other;

            // areEqual accepts null on either side, so two null lists compare equal.
            return Intrinsics.areEqual(this.accounts, that.accounts);
        }

        @Override
        public final int hashCode() {
            // Calls hashCode on accounts, so a null list makes this throw NullPointerException
            // even though equals accepts it.
            return this.accounts.hashCode();
        }

        @Override
        public final String toString() {
            return r0.f("DeleteNativeContactsForAccounts(accounts=", ")", this.accounts);
        }
    }

    /**
     * Holds the IDs of the contacts to remove; List.equals is order-sensitive, so the same IDs in
     * a different order make a different command.
     */
    public static final class DeleteContactsFromNativeDbByIds extends ContactSyncAction {
        public final List<Long> deletedContactIds;
        public DeleteContactsFromNativeDbByIds(List<Long> list) {
            this.deletedContactIds = list;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteContactsFromNativeDbByIds)) {
                return false;
            }
            DeleteContactsFromNativeDbByIds that = (DeleteContactsFromNativeDbByIds) other;

            return Intrinsics.areEqual(this.deletedContactIds, that.deletedContactIds);
        }

        @Override
        public final int hashCode() {
            return this.deletedContactIds.hashCode();
        }

        @Override
        public final String toString() {
            return r0.f("DeleteContactsFromNativeDbByIds(deletedContactIds=", ")", this.deletedContactIds);
        }
    }

    /**
     * The only command here whose payload is a single flag instead of a list.
     */
    public static final class DeleteContactsFromOldAppVersion extends ContactSyncAction {
        public final boolean turnOnContactSharing;
        public DeleteContactsFromOldAppVersion(boolean z) {
            this.turnOnContactSharing = z;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DeleteContactsFromOldAppVersion)) {
                return false;
            }
            DeleteContactsFromOldAppVersion that = (DeleteContactsFromOldAppVersion) other;

            return this.turnOnContactSharing == that.turnOnContactSharing;
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible
            // commands hash differently.
            return Boolean.hashCode(this.turnOnContactSharing);
        }

        @Override
        public final String toString() {
            return "DeleteContactsFromOldAppVersion(turnOnContactSharing=" + this.turnOnContactSharing + ")";
        }
    }

    /**
     * Pairs an account list with raw contact IDs; both lists must match for two commands to be
     * equal.
     */
    public static final class GetNativeContactsFromAndroidDb extends ContactSyncAction {
        public final List<String> accounts;
        public final List<Long> rawContactIds;
        public GetNativeContactsFromAndroidDb(List<String> accounts, List<Long> ids) {
            this.accounts = accounts;
            this.rawContactIds = ids;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetNativeContactsFromAndroidDb)) {
                return false;
            }
            GetNativeContactsFromAndroidDb that = (GetNativeContactsFromAndroidDb) other;
            // Checked first; the ID lists are compared only when the account lists match.
            if (!Intrinsics.areEqual(this.accounts, that.accounts)) {
                return false;
            }
            return Intrinsics.areEqual(this.rawContactIds, that.rawContactIds);
        }

        @Override
        public final int hashCode() {
            // Equal to 31 * hash(accounts) + hash(rawContactIds). Example: two empty lists each
            // hash to 1, giving 31 + 1 = 32.
            return this.rawContactIds.hashCode() + (this.accounts.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "GetNativeContactsFromAndroidDb(accounts=" + this.accounts + ", rawContactIds=" + this.rawContactIds + ")";
        }
    }

    /** Removes the app's contacts that were deleted in the native contacts app. Stateless like ResetContacts. */
    public static final class ProcessDeletedNativeMaxContacts extends ContactSyncAction {
        public static final ProcessDeletedNativeMaxContacts INSTANCE = new ProcessDeletedNativeMaxContacts();
    }

    /**
     * Like ClearContactCache, it has no payload and uses identity equality.
     */
    public static final class ResetContacts extends ContactSyncAction {
        public static final ResetContacts INSTANCE = new ResetContacts();
        public ResetContacts() {
        }
    }

    /**
     * Carries display contact IDs as strings, unlike the Long IDs held by
     * DeleteContactsFromNativeDbByIds.
     */
    public static final class SaveContactsToNativeDb extends ContactSyncAction {
        public final List<String> displayContactIdList;
        public SaveContactsToNativeDb(List<String> list) {
            this.displayContactIdList = list;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SaveContactsToNativeDb)) {
                return false;
            }
            SaveContactsToNativeDb that = (SaveContactsToNativeDb) other;

            return Intrinsics.areEqual(this.displayContactIdList, that.displayContactIdList);
        }

        @Override
        public final int hashCode() {
            return this.displayContactIdList.hashCode();
        }

        @Override
        public final String toString() {
            return r0.f("SaveContactsToNativeDb(displayContactIdList=", ")", this.displayContactIdList);
        }
    }

    /**
     * Has the same payload shape as SaveContactsToNativeDb but is a distinct class, and each
     * equals checks its own type, so equal lists in the two commands still compare unequal.
     */
    public static final class UpdateAvatarsInNativeDb extends ContactSyncAction {
        public final List<String> displayContactIdList;
        public UpdateAvatarsInNativeDb(List<String> list) {
            this.displayContactIdList = list;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateAvatarsInNativeDb)) {
                return false;
            }
            UpdateAvatarsInNativeDb that = (UpdateAvatarsInNativeDb) other;

            return Intrinsics.areEqual(this.displayContactIdList, that.displayContactIdList);
        }

        @Override
        public final int hashCode() {
            return this.displayContactIdList.hashCode();
        }

        @Override
        public final String toString() {
            return r0.f("UpdateAvatarsInNativeDb(displayContactIdList=", ")", this.displayContactIdList);
        }
    }

}
