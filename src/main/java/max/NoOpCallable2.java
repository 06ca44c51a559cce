/*
 * Describes a shared callable with no parameters, a void return type, no reflective member and no
 * suspend support, which refuses every invocation.
 */
package max;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

/**
 * A callable that fails.
 */
public final class NoOpCallable2 implements Invokable {

   @Override
   public List<Type> getParameterTypes() {
      return EmptyLists.EMPTY;
   }

   @Override
   public Type getReturnType() {

      return Void.TYPE;
   }

   @Override
   public boolean isSuspend() {
      return false;
   }

   @Override
   public Object call(final Object[] args) {
      throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
   }


   @Override
   public Member getMember() {
      return null;
   }



   /**
    * One instance serves all users, since the class holds no state.
    */
   public static final NoOpCallable2 INSTANCE = new NoOpCallable2();

}
