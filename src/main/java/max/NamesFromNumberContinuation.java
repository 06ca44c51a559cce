/*
 * Keeps the suspended state of a contact-name lookup: the last result and fields for region,
 * country code and number. Resuming calls queryContacts again, passing itself.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.cysadex.contacts.utils.ContactNumberUtils",
   f = "ContactNumberUtils.kt",
   l = 104,
   m = "namesFromNumberInternal"
)
public final class NamesFromNumberContinuation extends ContinuationImpl {
   public Object result;
   public int resumeState;
   public final ContactMatcher2 utils;
   public String defaultRegion;
   public String countryCode;
   public String number;

   public NamesFromNumberContinuation(ContactMatcher2 utils, ContinuationImpl completion) {
      super(completion);
      this.utils = utils;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The OR sets bit 31 and keeps the lower bits, so resumeState turns negative while its step
      // bits stay.
      this.resumeState |= Integer.MIN_VALUE;
      Logger3 log = ContactMatcher2.LOG;
      return this.utils.queryContacts(null, this);
   }
}
