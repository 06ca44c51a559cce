/*
 * Value type for one member of a group: nine fields, compared field by field in equals, mixed into
 * hashCode and printed by toString in declaration order.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class MlhgMember {
	/**
	 * Unlike most fields, groupName and isLoggedIn can be reassigned; both feed equals and
	 * hashCode, so changing them on an object held in a hash set or used as a map key breaks
	 * lookup.
	 */
	public String groupName;
	public final String memberDirectoryNumber;
	public final boolean isLoginLogoutSupported;
	public boolean isLoggedIn;
	public final String subscriberType;
	public final String intercomDialingCode;
	public final String name;
	public final String department;
	public final int memberPosition;

	public MlhgMember(String groupName, String memberDirectoryNumber, boolean isLoginLogoutSupported, boolean isLoggedIn, String subscriberType, String intercomDialingCode, String name, String department, int memberPosition) {
	 this.groupName = groupName;
	 this.memberDirectoryNumber = memberDirectoryNumber;
	 this.isLoginLogoutSupported = isLoginLogoutSupported;
	 this.isLoggedIn = isLoggedIn;
	 this.subscriberType = subscriberType;
	 this.intercomDialingCode = intercomDialingCode;
	 this.name = name;
	 this.department = department;
	 this.memberPosition = memberPosition;
	}

	/**
	 * Strings are compared with areEqual, which treats two nulls as equal; the first differing
	 * field ends the check.
	 */
	@Override
	public final boolean equals(Object o) {
	 if (this == o) {
	return true;
	 } else if (!(o instanceof MlhgMember)) {
	return false;
	 } else {
	MlhgMember other = (MlhgMember) o;
	if (!Intrinsics.areEqual(this.groupName, other.groupName)) {
	 return false;
	} else if (!Intrinsics.areEqual(this.memberDirectoryNumber, other.memberDirectoryNumber)) {
	 return false;
	} else if (this.isLoginLogoutSupported != other.isLoginLogoutSupported) {
	 return false;
	} else if (this.isLoggedIn != other.isLoggedIn) {
	 return false;
	} else if (!Intrinsics.areEqual(this.subscriberType, other.subscriberType)) {
	 return false;
	} else if (!Intrinsics.areEqual(this.intercomDialingCode, other.intercomDialingCode)) {
	 return false;
	} else if (!Intrinsics.areEqual(this.name, other.name)) {
	 return false;
	} else if (!Intrinsics.areEqual(this.department, other.department)) {
	 return false;
	} else {
	 return this.memberPosition == other.memberPosition;
	}
	 }
	}

	@Override
	public final int hashCode() {
	 // groupName, memberDirectoryNumber and subscriberType are dereferenced directly, so they must
	 // be non-null here; the last three strings count as 0 when null.
	 int result = this.groupName.hashCode() * 31;
	 result = (result + this.memberDirectoryNumber.hashCode()) * 31;
	 // Boolean.hashCode gives 1231 for true and 1237 for false.
	 result = (result + Boolean.hashCode(this.isLoginLogoutSupported)) * 31;
	 result = (result + Boolean.hashCode(this.isLoggedIn)) * 31;
	 result = (result + this.subscriberType.hashCode()) * 31;
	 String intercomDialingCode = this.intercomDialingCode;
	 result = (result + (intercomDialingCode == null ? 0 : intercomDialingCode.hashCode())) * 31;
	 String name = this.name;
	 result = (result + (name == null ? 0 : name.hashCode())) * 31;
	 String department = this.department;
	 result = (result + (department != null ? department.hashCode() : 0)) * 31;
	 // Each step adds a field hash and then multiplies by 31, so groupName ends up weighted by 31
	 // to the 8th power and memberPosition is added unweighted; int overflow just wraps.
	 return Integer.hashCode(this.memberPosition) + result;
	}

	@Override
	public final String toString() {
	 // Output looks like MlhgMember(groupName=A, memberDirectoryNumber=100, ...,
	 // memberPosition=2), with null fields printed as null.
	 String groupName = this.groupName;
	 boolean isLoggedIn = this.isLoggedIn;
	 StringBuilder builder = new StringBuilder("MlhgMember(groupName=").append(groupName).append(", memberDirectoryNumber=").append(this.memberDirectoryNumber).append(", isLoginLogoutSupported=");
	 builder.append(this.isLoginLogoutSupported).append(", isLoggedIn=").append(isLoggedIn).append(", subscriberType=");
	 builder.append(this.subscriberType).append(", intercomDialingCode=").append(this.intercomDialingCode).append(", name=");
	 builder.append(this.name).append(", department=").append(this.department).append(", memberPosition=");
	 return builder.append(this.memberPosition).append(")").toString();
	}
}
