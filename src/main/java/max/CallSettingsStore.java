/*
 * Persists a call-forwarding profile as flat string, boolean, int and list entries in a
 * Preferences store, and rebuilds it from them. loadSettings reads each key into a fresh
 * CallForwardingProfile. writeSettings clears the store and writes the profile back, and
 * saveIfChanged calls it only while the stored "key.clientChange" flag is false. The caller
 * category rules share one key layout, "key.<rule>.type/challenge/ringers/destination", so a rule
 * written with a type is rebuilt on the next load.
 */
package max;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class CallSettingsStore implements KoinComponent {
    public static final Logger3 LOG = new Logger3(CallSettingsStore.class);
    public final Preferences storage;

    public CallSettingsStore(Preferences storage) {
        this.storage = storage;
    }

    public final synchronized CallForwardingProfile loadSettings() {
        Preferences storageLocal = storage;

        CallForwardingProfile profile = new CallForwardingProfile();
        String m = storageLocal.getString("key.profile");
        // A missing profile key falls back to CallMode.DEFAULT, while an unknown stored name makes
        // valueOf throw IllegalArgumentException, which this method does not catch.
        CallMode mode = m == null ? CallMode.DEFAULT : CallMode.valueOf(m);
        profile.profileMode = mode;
        profile.globalForwardNumber = storageLocal.getString("key.forward");
        profile.forwardOnBusy = storageLocal.getBoolean("key.forwardOnBusy", false);
        profile.forwardOnNoAnswer = storageLocal.getBoolean("key.forwardOnNoAnswer", false);
        // -1 marks an unset timeout: a stored 30 gives Integer 30, while a missing key returns the
        // -1 default and the timeout stays null.
        int t = storageLocal.getInt("key.ringTimeout", -1);
        Integer timeout = t == -1 ? null : Integer.valueOf(t);
        profile.ringTimeout = timeout;
        profile.numbers = storageLocal.getNumbers();

        // The normal rule is filled in place on the profile's existing object, and its fields are
        // set even when no normal keys are stored.
        CallerCategory normal = profile.normalRule;
        String normalType = storageLocal.getString("key.normal.type");
        normal.type = normalType == null ? null : CallerCategory.RuleSetType.valueOf(normalType);
        normal.ringers = storageLocal.getList("key.normal.ringers");
        normal.challenge = storageLocal.getBoolean("key.normal.challenge", false);
        normal.destination = storageLocal.getString("key.normal.destination");

        // Unwanted, vip and withheld rules are built only when their type key exists; otherwise
        // the field keeps whatever the new profile holds.
        String unwantedType = storageLocal.getString("key.unwanted.type");
        CallerCategory.RuleSetType ut = unwantedType == null ? null : CallerCategory.RuleSetType.valueOf(unwantedType);
        if (ut != null) {
            CallerCategory unwantedRule = new CallerCategory(ut, null, storageLocal.getBoolean("key.unwanted.challenge", false),
                    storageLocal.getList("key.unwanted.ringers"), storageLocal.getString("key.unwanted.destination"),
                    2);
            profile.unwantedRule = unwantedRule;
        }
        String vipType = storageLocal.getString("key.vip.type");
        CallerCategory.RuleSetType vt = vipType == null ? null : CallerCategory.RuleSetType.valueOf(vipType);
        if (vt != null) {
            CallerCategory vipRule = new CallerCategory(vt, null, storageLocal.getBoolean("key.vip.challenge", false),
                    storageLocal.getList("key.vip.ringers"), storageLocal.getString("key.vip.destination"),
                    2);
            profile.vipRule = vipRule;
        }
        String withheldType = storageLocal.getString("key.withheld.type");
        CallerCategory.RuleSetType wt = withheldType == null ? null : CallerCategory.RuleSetType.valueOf(withheldType);
        if (wt != null) {
            CallerCategory withheldRule = new CallerCategory(wt, null, storageLocal.getBoolean("key.withheld.challenge", false),
                    storageLocal.getList("key.withheld.ringers"), storageLocal.getString("key.withheld.destination"),
                    2);
            profile.withheldRule = withheldRule;
        }
        return profile;
    }

    /**
     * Skips the write while "key.clientChange" is true, which leaves the stored values as they
     * are.
     */
    public final synchronized void saveIfChanged(CallForwardingProfile profile) {
        if (!storage.getBoolean("key.clientChange", false)) {
            LOG.log(4, "Update ICM data");

            writeSettings(profile);
        }
    }

    public final void writeSettings(CallForwardingProfile profile) {
        try {
            Preferences storageLocal = storage;
            // Clearing runs before the null check, so a null profile leaves the store empty; the
            // resulting exception is caught below and only logged.
            storageLocal.clear();
            if (profile == null) {
                throw new IllegalStateException("Required value was null.");
            }

            storageLocal.putString("key.profile", profile.profileMode.name());
            storageLocal.putBoolean("key.forwardOnBusy", profile.forwardOnBusy);
            storageLocal.putBoolean("key.forwardOnNoAnswer", profile.forwardOnNoAnswer);
            storageLocal.putOptionalInt("key.ringTimeout", "", profile.ringTimeout);
            storageLocal.putString("key.forward", profile.globalForwardNumber);
            storageLocal.putNumbers(profile.numbers);

            CallerCategory normal = profile.normalRule;
            CallerCategory.RuleSetType ring = CallerCategory.RuleSetType.RING;
            // A rule with a null type is saved as RING here and for vip, REJECT for unwanted and
            // NORMAL for withheld, so a reload finds a type for every written rule.
            storageLocal.putString("key.normal.type", typeName(normal, ring));
            storageLocal.putBoolean("key.normal.challenge", profile.normalRule.challenge);
            storageLocal.putList("key.normal.ringers", profile.normalRule.ringers);
            storageLocal.putString("key.normal.destination", profile.normalRule.destination);
            // A null optional rule writes no keys; after the clear above its type key is absent,
            // and loadSettings leaves that rule unset.
            CallerCategory vip = profile.vipRule;
            if (vip != null) {
                storageLocal.putString("key.vip.type", typeName(vip, ring));
                storageLocal.putBoolean("key.vip.challenge", profile.vipRule.challenge);
                storageLocal.putList("key.vip.ringers", profile.vipRule.ringers);
                storageLocal.putString("key.vip.destination", profile.vipRule.destination);
            }
            CallerCategory unwanted = profile.unwantedRule;
            if (unwanted != null) {
                storageLocal.putString("key.unwanted.type", typeName(unwanted, CallerCategory.RuleSetType.REJECT));
                storageLocal.putBoolean("key.unwanted.challenge", profile.unwantedRule.challenge);
                storageLocal.putList("key.unwanted.ringers", profile.unwantedRule.ringers);
                storageLocal.putString("key.unwanted.destination", profile.unwantedRule.destination);
            }
            CallerCategory withheld = profile.withheldRule;
            if (withheld != null) {
                storageLocal.putString("key.withheld.type", typeName(withheld, CallerCategory.RuleSetType.NORMAL));
                storageLocal.putBoolean("key.withheld.challenge", profile.withheldRule.challenge);
                storageLocal.putList("key.withheld.ringers", profile.withheldRule.ringers);
                storageLocal.putString("key.withheld.destination", profile.withheldRule.destination);
            }
        } catch (Exception e) {
            LOG.error("Error parsing data", e);
        }
    }

    /**
     * Returns the category's type name, or the default's name when the category or its type is
     * null; for example, a category with a null type and default REJECT gives "REJECT".
     */
    public static String typeName(CallerCategory category, CallerCategory.RuleSetType defaultType) {
        String value = category != null && category.type != null ? category.type.name() : null;
        if (value == null) {
            value = defaultType.name();
        }
        return value;
    }

    /**
     * Resolves the container from the process-wide Koin global context.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
