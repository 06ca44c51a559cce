/*
 * Converts ud1 requests to and from tagged-field parcels. Method a writes each field under its
 * numeric id between an opening CommonUtils.M call and a closing N call. createFromParcel reads
 * ids back in any order into locals that start at ud1's defaults, so omitted fields keep those
 * defaults. Writer and reader must agree on the ids, and 9 is used by neither.
 */
package max;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ResponseParcelCreator implements Parcelable.Creator {
    public static void a(ud1 request, Parcel parcel, int i) {
        int start = CommonUtils.M(parcel, 20293);
        // Each int field gets a header with its id and size 4 from O, followed by the raw value.
        CommonUtils.O(parcel, 1, 4);
        parcel.writeInt(request.d);
        CommonUtils.O(parcel, 2, 4);
        parcel.writeInt(request.e);
        CommonUtils.O(parcel, 3, 4);
        parcel.writeInt(request.k);
        CommonUtils.J(parcel, 4, request.n);
        IBinder iBinder = request.o;
        // The binder field 5 is written only when non-null, so the reader keeps its null default
        // if it is absent.
        if (iBinder != null) {
            int binderStart = CommonUtils.M(parcel, 5);
            parcel.writeStrongBinder(iBinder);
            CommonUtils.N(parcel, binderStart);
        }
        CommonUtils.K(parcel, 6, request.p, i);
        CommonUtils.F(parcel, 7, request.q);
        CommonUtils.I(parcel, 8, request.r, i);
        CommonUtils.K(parcel, 10, request.s, i);
        CommonUtils.K(parcel, 11, request.t, i);
        boolean z = request.u;
        CommonUtils.O(parcel, 12, 4);
        // Booleans travel as ints 1 or 0.
        parcel.writeInt(z ? 1 : 0);
        int i2 = request.v;
        CommonUtils.O(parcel, 13, 4);
        parcel.writeInt(i2);
        boolean z2 = request.w;
        CommonUtils.O(parcel, 14, 4);
        parcel.writeInt(z2 ? 1 : 0);
        CommonUtils.J(parcel, 15, request.x);
        CommonUtils.N(parcel, start);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int n = ParcelReader.n(parcel);
        IBinder binder = null;
        // Scopes and both feature arrays default to ud1's static y and z arrays, and the bundle to
        // a new empty Bundle.
        Scope[] scopes = ud1.y;
        Account account = null;
        String string4 = null;
        String string15 = null;
        Bundle bundle = new Bundle();
        m41[] features = ud1.z;
        // moreFeatures takes the default of features before any field is read, so replacing
        // features later does not affect it.
        m41[] moreFeatures = features;
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        boolean flag12 = false;
        int field13 = 0;
        boolean flag14 = false;
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id.
            switch ((char) readInt) {
                case 1:
                    field1 = ParcelReader.i(parcel, readInt);
                    break;
                case 2:
                    field2 = ParcelReader.i(parcel, readInt);
                    break;
                case 3:
                    field3 = ParcelReader.i(parcel, readInt);
                    break;
                case 4:
                    string4 = ParcelReader.d(parcel, readInt);
                    break;
                case 5:
                    // A zero length gives a null binder. Otherwise the position is set to the
                    // field start plus its length, so reading continues after the field however
                    // many bytes readStrongBinder used.
                    int length = ParcelReader.l(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    if (length == 0) {
                        binder = null;
                    } else {
                        IBinder strongBinder = parcel.readStrongBinder();
                        parcel.setDataPosition(dataPosition + length);
                        binder = strongBinder;
                    }
                    break;
                case 6:
                    scopes = ParcelReader.e(parcel, readInt, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.a(parcel, readInt);
                    break;
                case '\b':
                    account = ParcelReader.c(parcel, readInt, Account.CREATOR);
                    break;
                case '\n':
                    features = ParcelReader.e(parcel, readInt, m41.CREATOR);
                    break;
                case 11:
                    moreFeatures = ParcelReader.e(parcel, readInt, m41.CREATOR);
                    break;
                case '\f':
                    flag12 = ParcelReader.h(parcel, readInt);
                    break;
                case '\r':
                    field13 = ParcelReader.i(parcel, readInt);
                    break;
                case 14:
                    flag14 = ParcelReader.h(parcel, readInt);
                    break;
                case 15:
                    string15 = ParcelReader.d(parcel, readInt);
                    break;
                default:
                    ParcelReader.m(parcel, readInt);
                    break;
            }
        }
        ParcelReader.g(parcel, n);
        // The argument order must match ud1's constructor, which differs from the id order around
        // the bundle and account.
        return new ud1(field1, field2, field3, string4, binder, scopes, bundle, account, features, moreFeatures, flag12, field13, flag14, string15);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ud1[i];
    }
}
