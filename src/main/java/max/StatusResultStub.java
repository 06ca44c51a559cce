/*
 * Answers binder call code 1 by reading a Status, checking through checkNoRemainingData that
 * nothing follows it, and completing the callback with it; other codes return false. this is cast
 * to StatusCallbackStub, so subclasses must be one.
 */
package max;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class StatusResultStub extends BaseBinderStub {
   public StatusResultStub(String descriptor) {
	  super(descriptor);
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
	  if (code == 1) {
		 Status status = (Status)ParcelHelper.readTypedObject(data, Status.CREATOR);
		 ParcelHelper.checkNoRemainingData(data);
		 SharedHelpers.completeFromStatus(status, null, ((StatusCallbackStub)this).callback);
		 return true;
	  } else {
		 return false;
	  }
   }
}
