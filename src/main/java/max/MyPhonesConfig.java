/*
 * Value holder for a phone-number dialog's name, number and position and whether the dialog is
 * showing. Equality, hashing and text are built from all four fields.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class MyPhonesConfig {

    public final String dialogName;

    public final String dialogNumber;

    public final int dialogNumberPosition;

    /**
     * The only mutable field. Changing it after the object is placed in a hash-based collection
     * changes its hash code.
     */
    public boolean showingDialog;

    public MyPhonesConfig(String str, String str2, int i, boolean z) {
        this.dialogNumberPosition = i;
        this.dialogName = str;
        this.dialogNumber = str2;
        this.showingDialog = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MyPhonesConfig) {
            MyPhonesConfig myPhonesConfig = (MyPhonesConfig) obj;
            // Intrinsics.areEqual treats two null names, or two null numbers, as equal.
            if (this.dialogNumberPosition == myPhonesConfig.dialogNumberPosition && Intrinsics.areEqual(this.dialogName, myPhonesConfig.dialogName) && Intrinsics.areEqual(this.dialogNumber, myPhonesConfig.dialogNumber) && this.showingDialog == myPhonesConfig.showingDialog) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds position, name, number and the showing flag in that order with multiplier 31,
        // using 0 for a null string. For example, position 2 with both strings null and
        // showingDialog false gives 2*31=62, then 62*31=1922, then 1922*31=59582, plus
        // Boolean.hashCode(false)=1237, for a total of 60819.
        int hashCode = Integer.hashCode(this.dialogNumberPosition) * 31;
        String str = this.dialogName;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.dialogNumber;
        return Boolean.hashCode(this.showingDialog) + ((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        boolean z = this.showingDialog;
        StringBuilder sb = new StringBuilder("MyPhonesConfig(dialogNumberPosition=");
        sb.append(this.dialogNumberPosition);
        sb.append(", dialogName=");
        sb.append(this.dialogName);
        sb.append(", dialogNumber=");
        sb.append(this.dialogNumber);
        sb.append(", showingDialog=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
