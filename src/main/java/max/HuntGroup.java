/*
 * Holds one multi-line hunt group as an immutable value with field-wise equals, hashCode and
 * toString. HuntGroupMapper rebuilds the list from fetched server records and keeps only those
 * whose type is MLHG. Every field comes from the server record except isEnabled, which is carried
 * over from the stored group with the same name. merge is the entry point to that mapping.
 */
package max;

import com.cysadex.network.si.responses.SIMultiLineHuntGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HuntGroup {
    public final String department;
    public final String groupType;
    /**
     * Not taken from the server record: mapHuntGroups keeps it from the stored list and uses true
     * for groups with no stored match.
     */
    public final boolean isEnabled;
    public final boolean isLoggedIn;
    public final boolean isLoginLogoutSupported;
    public final String name;
    public final int numberOfLoggedInMembers;
    public final int numberOfMembers;

    public static final class HuntGroupMapper {
        /**
         * list holds the stored HuntGroups and list2 the fetched records. The result follows
         * list2's order, so stored groups whose name no longer appears among the fetched MLHG
         * records are dropped.
         */
        public static ArrayList mapHuntGroups(List list, List list2) {
            ArrayList arrayList = new ArrayList();
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // This is an exact, case-sensitive match on MLHG; any other group type is skipped.
                if (((SIMultiLineHuntGroup) next).getGroupType().equals("MLHG")) {
                    arrayList.add(next);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionHelpers.capacityFor(arrayList));
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                SIMultiLineHuntGroup sIMultiLineHuntGroup = (SIMultiLineHuntGroup) it2.next();
                // A linear search by name runs for each fetched group, so cost grows with stored
                // size times fetched size. If names repeat, the first stored match wins.
                Iterator it3 = list.iterator();
                Object obj;
                while (true) {
                    if (it3.hasNext()) {
                        Object next2 = it3.next();
                        if (Intrinsics.areEqual(((HuntGroup) next2).name, sIMultiLineHuntGroup.getName())) {
                            obj = next2;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                HuntGroup huntGroup = (HuntGroup) obj;
                // Example: a fetched group named Sales whose stored Sales has isEnabled false
                // stays disabled, while a fetched group with no stored match starts enabled.
                boolean z = true;
                if (huntGroup != null) {
                    z = huntGroup.isEnabled;
                }
                boolean z2 = z;
                String str = sIMultiLineHuntGroup.getGroupType();
                String str2 = sIMultiLineHuntGroup.getName();
                String str3 = sIMultiLineHuntGroup.getDepartment();
                // Comparing with Boolean.TRUE turns a null server flag into false instead of
                // failing on unboxing.
                boolean z3 = Boolean.TRUE.equals(sIMultiLineHuntGroup.isLoggedIn());
                boolean z4 = Boolean.TRUE.equals(sIMultiLineHuntGroup.isLoginLogoutSupported());
                int i = sIMultiLineHuntGroup.getNumberOfMembers();
                // A missing logged-in count is stored as 0.
                int i2 = sIMultiLineHuntGroup.getNumberOfLoggedInMembers() != null ? sIMultiLineHuntGroup.getNumberOfLoggedInMembers() : 0;
                boolean z5 = z2;
                // The constructor takes name before groupType, the reverse of the read order
                // above.
                arrayList2.add(new HuntGroup(str2, str, str3, z3, z4, i, i2, z5));
            }
            return arrayList2;
        }
    }

    /** The fetched MLHG groups as stored groups, each keeping its stored isEnabled (see mapHuntGroups). */
    public static List<HuntGroup> merge(List<HuntGroup> stored, List<SIMultiLineHuntGroup> fetched) {
        return HuntGroupMapper.mapHuntGroups(stored, fetched);
    }

    public HuntGroup(String str, String str2, String str3, boolean z, boolean z2, int i, int i2, boolean z3) {
        this.name = str;
        this.groupType = str2;
        this.department = str3;
        this.isLoggedIn = z;
        this.isLoginLogoutSupported = z2;
        this.numberOfMembers = i;
        this.numberOfLoggedInMembers = i2;
        this.isEnabled = z3;
    }

    /**
     * All eight fields take part, including isEnabled. The same server record with a different
     * stored flag therefore compares unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HuntGroup)) {
            return false;
        }
        HuntGroup huntGroup = (HuntGroup) obj;
        return Intrinsics.areEqual(this.name, huntGroup.name) && Intrinsics.areEqual(this.groupType, huntGroup.groupType) && Intrinsics.areEqual(this.department, huntGroup.department) && this.isLoggedIn == huntGroup.isLoggedIn && this.isLoginLogoutSupported == huntGroup.isLoginLogoutSupported && this.numberOfMembers == huntGroup.numberOfMembers && this.numberOfLoggedInMembers == huntGroup.numberOfLoggedInMembers && this.isEnabled == huntGroup.isEnabled;
    }

    /**
     * Combines the same eight fields as equals, so equal groups hash alike.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.isEnabled) + HashHelper.hashInt(this.numberOfLoggedInMembers, HashHelper.hashInt(this.numberOfMembers, io.sentry.android.core.v0.g(io.sentry.android.core.v0.g(HashHelper.hashString(this.department, HashHelper.hashString(this.groupType, this.name.hashCode() * 31, 31), 31), this.isLoggedIn, 31), this.isLoginLogoutSupported, 31), 31), 31);
    }

    /**
     * Output has the form Mlhg(name=Sales, groupType=MLHG, department=..., ...) and lists every
     * field.
     */
    public final String toString() {
        String str = this.name;
        String str2 = this.groupType;
        String str3 = this.department;
        boolean z = this.isLoggedIn;
        boolean z2 = this.isLoginLogoutSupported;
        int i = this.numberOfMembers;
        int i2 = this.numberOfLoggedInMembers;
        boolean z3 = this.isEnabled;
        StringBuilder builder = StringBuilders.builderOf("Mlhg(name=", str, ", groupType=", str2, ", department=");
        builder.append(str3);
        builder.append(", isLoggedIn=");
        builder.append(z);
        builder.append(", isLoginLogoutSupported=");
        builder.append(z2);
        builder.append(", numberOfMembers=");
        builder.append(i);
        builder.append(", numberOfLoggedInMembers=");
        builder.append(i2);
        builder.append(", isEnabled=");
        builder.append(z3);
        builder.append(")");
        return builder.toString();
    }
}
