/*
 * Holds four strings for an About screen, a version label, two file paths and a status URL, as an
 * immutable value with field-by-field equality, a matching hash and a readable toString.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class AboutUiModel {
    public final String aboutFilePath;
    public final String licenseFilePath;
    public final String serviceStatusUrl;
    public final String versionString;

    public AboutUiModel(String versionString, String aboutFilePath, String licenseFilePath, String serviceStatusUrl) {
        this.versionString = versionString;
        this.aboutFilePath = aboutFilePath;
        this.licenseFilePath = licenseFilePath;
        this.serviceStatusUrl = serviceStatusUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AboutUiModel)) {
            return false;
        }
        AboutUiModel aboutUiModel = (AboutUiModel) obj;
        if (!Intrinsics.areEqual(this.versionString, aboutUiModel.versionString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.aboutFilePath, aboutUiModel.aboutFilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.licenseFilePath, aboutUiModel.licenseFilePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceStatusUrl, aboutUiModel.serviceStatusUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from versionString.hashCode() times 31, so versionString must be non-null to hash
        // even though equals accepts null; the two file paths are then chained in through
        // HashHelper.combine.
        int c = HashHelper.combine(this.licenseFilePath, HashHelper.combine(this.aboutFilePath, this.versionString.hashCode() * 31, 31), 31);
        String str = this.serviceStatusUrl;
        // A null status URL adds 0 before the final multiply by 31.
        return (c + (str == null ? 0 : str.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return "AboutUiModel(versionString=" + this.versionString + ", aboutFilePath=" + this.aboutFilePath + ", licenseFilePath=" + this.licenseFilePath + ", serviceStatusUrl=" + this.serviceStatusUrl + ", dev=" + null + ")";
    }
}
