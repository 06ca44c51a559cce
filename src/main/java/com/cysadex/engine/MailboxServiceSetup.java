/*
 * Builds a PermissionRequestManager from Koin with this context and uses it to check the app's
 * permission groups and to switch off contact sharing with Android when the contacts permission is
 * missing. The other constructor arguments are only stored in fields.
 */
package com.cysadex.engine;

import android.content.Context;

import max.BrandConfig;
import max.ContactSettingsSection;
import max.KoinComponent;
import kotlin.reflect.KClass;
import max.Logger3;
import max.NativeContactsRepository;
import max.PermissionRequestManager;
import max.PermissionType;
import max.PreferenceStore3;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;

public final class MailboxServiceSetup implements KoinComponent {
  public static final Logger3 log = new Logger3(MailboxServiceSetup.class);

  public final CoroutineScope config;
  public final EngineHost repository;
  public final NativeContactsRepository syncer;
  public final PreferenceStore3 cache;
  public final ContactSettingsSection notifier;

  /**
   * Resolved once in the constructor, so both methods below use the same instance.
   */
  public final PermissionRequestManager serviceHandle;

  public MailboxServiceSetup(
          final Context context,
          final CoroutineScope config,
          final EngineHost repository,
          final NativeContactsRepository syncer,
          final PreferenceStore3 cache,
          final ContactSettingsSection notifier,
          final BrandConfig brandConfig) {
    super();
    this.config = config;
    this.repository = repository;
    this.syncer = syncer;
    this.cache = cache;
    this.notifier = notifier;

    // Both branches ask for the same type with the same parameters; only the scope differs,
    // depending on whether this object is a KoinScopeComponent.
    Scope scope;
    KClass type;
    Function0<ParametersHolder> qualifier;
    if ((Object) this instanceof KoinScopeComponent) {
      scope = ((KoinScopeComponent) (Object) this).getScope();
      type = Reflection.getOrCreateKotlinClass(PermissionRequestManager.class);
      // The lambda builds the parameters only when Koin calls it during the get below; the second
      // parameter is always null.
      qualifier = () -> ParametersHolderKt.parametersOf(new Object[]{context, null});
    } else {
      scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
      type = Reflection.getOrCreateKotlinClass(PermissionRequestManager.class);
      qualifier = () -> ParametersHolderKt.parametersOf(new Object[]{context, null});
    }
    serviceHandle = (PermissionRequestManager) scope.get(type, null, qualifier);
  }

  /**
   * Contact sharing with the Android contacts needs the contacts permission: when the user has
   * revoked it, sharing is switched off.
   */
  public final void checkIfPermissionsRevoked() {
    // Each permission group not granted now is logged, and the results are recorded so that a
    // revoked group moves from the granted set to the denied one.
    java.util.List<PermissionType.Group> groups = PermissionType.Companion.allGroups();
    for (PermissionType.Group group : groups) {
      // Missing groups are only logged here; nothing is requested from the user.
      if (!serviceHandle.isGranted(group, false)) {
        log.log(4, "Permission not granted: " + group.name());
      }
    }
    // All groups are saved, granted or not, after the logging loop.
    PermissionRequestManager.saveResults(serviceHandle, groups.toArray(new PermissionType[0]));
  }

  public final void updateContactsPermission() {
    // Writes only when sharing is on and the permission is missing; in every other case nothing
    // changes.
    if (notifier.isShareContactsWithAndroid() && !serviceHandle.hasContactsPermission()) {
      log.log(4, "Contacts permission revoked, stop sharing contacts with Android");
      notifier.setBoolean("ShareContactsWithAndroid", false);
    }
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }

}
