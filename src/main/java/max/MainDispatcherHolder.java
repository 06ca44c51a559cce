/*
 * Picks once, when the class loads, which DelayProvider MAIN holds, using the
 * kotlinx.coroutines.main.delay system property.
 */
package max;

public final class MainDispatcherHolder {
   public static final DelayProvider MAIN = loadMainDispatcher();

   private static DelayProvider loadMainDispatcher() {
	  // Reading this field makes sure the system properties holder is initialised.
	  int systemPropsValue = SystemProps.value;
	  String property = null;
	  // A SecurityException leaves the property null, which leads to the fallback.
	  try {
		 property = System.getProperty("kotlinx.coroutines.main.delay");
	  } catch (SecurityException ignored) {
	  }

	  if (property != null) {
		 // parseBoolean is true only for "true" in any letter case, so any other text also falls
		 // back.
		 if (!Boolean.parseBoolean(property)) {
			return FallbackExecutor.instance;
		 } else {
			DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
			MainDispatcher dispatcher = MainDispatcherLoader.dispatcher;
			DelayProvider delay;
			// The main dispatcher is used only if it implements DelayProvider itself.
			if (!(dispatcher instanceof DelayProvider)) {
			   delay = FallbackExecutor.instance;
			} else {
			   delay = (DelayProvider)dispatcher;
			}

			return delay;
		 }
	  } else {
		 return FallbackExecutor.instance;
	  }
   }
}
