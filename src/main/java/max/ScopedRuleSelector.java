package max;

import android.content.Context;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import org.koin.core.Koin;
import kotlin.jvm.internal.Reflection;

/**
 * Holds a group of rules and picks the first one that applies.
 */
public abstract class ScopedRuleSelector implements KoinComponent {

  /**
   * Order is precedence: findAvailableRule returns the first entry that applies, so earlier rules
   * shadow later ones.
   */
  public final ScopedRule[] rules;

  public ScopedRuleSelector(ScopedRule[] rules) {
    this.rules = rules;
  }

  public static final class PrimaryRules extends ScopedRuleSelector {

    public static final PrimaryRules INSTANCE = new PrimaryRules(new ScopedRule[]{
        ScopedRule.PRIMARY_RULE,
    });

    public PrimaryRules(ScopedRule[] rules) {
      super(rules);
    }
  }

  public static final class SecondaryRules extends ScopedRuleSelector {

    public static final SecondaryRules INSTANCE = new SecondaryRules(new ScopedRule[]{
        ScopedRule.MS_TEAMS_EDUCATION_LEGACY_INVITE_RECEIVED,
    });

    public SecondaryRules(ScopedRule[] rules) {
      super(rules);
    }

  }

  public static final class TeamsLicenseRules extends ScopedRuleSelector {

    /**
     * The education license rule is tried before TEAMS_LICENSE_RULE, and the license-removed rule
     * is reached only when neither applies.
     */
    public static final TeamsLicenseRules INSTANCE = new TeamsLicenseRules(new ScopedRule[]{
        ScopedRule.MS_TEAMS_EDUCATION_TEAMS_LICENSE_REQUIRED,
        ScopedRule.TEAMS_LICENSE_RULE,
        ScopedRule.MS_TEAMS_EDUCATION_LICENSE_REMOVED
    });

    public TeamsLicenseRules(ScopedRule[] rules) {
      super(rules);
    }

  }

  public static final class LoginRules extends ScopedRuleSelector {

    public static final LoginRules INSTANCE = new LoginRules(new ScopedRule[]{
        ScopedRule.MS_TEAMS_EDUCATION_SSO_LOGIN_REQUIRED,
        ScopedRule.MS_TEAMS_EDUCATION_MICROSOFT_ACCOUNT_REQUIRED,
    });

    public LoginRules(ScopedRule[] rules) {
      super(rules);
    }
  }

  public static final class MixedRules extends ScopedRuleSelector {

    public static final MixedRules INSTANCE = new MixedRules(new ScopedRule[]{
        ScopedRule.MS_TEAMS_EDUCATION_SSO_LOGIN_NOT_USED,
        ScopedRule.MS_TEAMS_EDUCATION_NO_TEAMS_LICENSE,
        ScopedRule.MIXED_RULE
    });

    public MixedRules(ScopedRule[] rules) {
      super(rules);
    }
  }

  /**
   * Returns the first rule that applies, or null if none does.
   */
  public final ScopedRule findAvailableRule(Context context) {
    for (ScopedRule rule : rules) {
      // The manager is looked up again on every pass, from this component's own scope when it has
      // one, else from the root scope.
      CosManager cosManager = (CosManager) (this instanceof KoinScopeComponent
          ? ((KoinScopeComponent) (Object) this).getScope()
          : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
          .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
      // While the manager reports restricted, appliesTo is never called and every pass fails, so
      // the result is null. An empty rules array also yields null.
      // Restricted is read as a class of service that is not unlocked (a guess from CosManager).
      if (cosManager.isCosUnlocked() && rule.appliesTo(context)) {
        return rule;
      }
    }

    return null;
  }

  @Override
  public final Koin getKoin() {
    return GlobalContext.INSTANCE.get();
  }
}
