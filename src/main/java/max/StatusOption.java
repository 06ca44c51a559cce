/*
 * Describes the entries a status menu can show, each as an optional icon resource and a label.
 * Three singletons show fixed icons and label themselves with the display name of the active
 * business or personal forwarding profile. ModeStatus maps the call manager mode, read through
 * Koin from the MailboxManager, to an icon and a string. CustomStatus derives both from the dnd
 * flag of a settings store.
 */
package max;

import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.MailboxManager;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;

public abstract class StatusOption {
    public abstract Integer getIconRes();

    /**
     * May return null; the profile-based entries do so when no profile or no active entry exists.
     */
    public abstract String getLabel();

    public static final class CallManagerIcon extends StatusOption {
        public static final CallManagerIcon INSTANCE = new CallManagerIcon();
        public static final int iconRes;

        static {
            iconRes = R.drawable.ic_icm_settings_callmanager;
        }

        @Override
        public final Integer getIconRes() {
            return Integer.valueOf(iconRes);
        }

        @Override
        public final String getLabel() {
            // The label is null when there is no business profile or when it has no active entry.
            CallForwardingProfile account = IcmProfiles.getBusinessProfile();
            if (account != null) {
                ProfileEntry profile;
                // activeProfile is read once under the account's monitor, so the null check and
                // the returned name use the same entry.
                synchronized (account) {
                    profile = account.activeProfile;
                }
                if (profile != null) {
                    return profile.displayName;
                }
            }
            return null;
        }
    }

    public static final class BusinessNumberIcon extends StatusOption {
        public static final BusinessNumberIcon INSTANCE = new BusinessNumberIcon();
        public static final int iconRes;

        static {
            iconRes = R.drawable.ic_business_number;
        }

        @Override
        public final Integer getIconRes() {
            return iconRes;
        }

        @Override
        public final String getLabel() {
            // Uses the same business profile as CallManagerIcon, so both entries show the same
            // label.
            CallForwardingProfile account = IcmProfiles.getBusinessProfile();
            if (account != null) {
                ProfileEntry profile;
                synchronized (account) {
                    profile = account.activeProfile;
                }
                if (profile != null) {
                    return profile.displayName;
                }
            }
            return null;
        }
    }

    public static final class MobileNumberIcon extends StatusOption {
        public static final MobileNumberIcon INSTANCE = new MobileNumberIcon();
        public static final int iconRes;

        static {
            iconRes = R.drawable.ic_mobile_number;
        }

        @Override
        public final Integer getIconRes() {
            return iconRes;
        }

        @Override
        public final String getLabel() {
            // Reads the personal profile instead of the business one; otherwise this works like
            // the entries above.
            CallForwardingProfile account = IcmProfiles.getPersonalProfile();
            if (account != null) {
                ProfileEntry profile;
                synchronized (account) {
                    profile = account.activeProfile;
                }
                if (profile != null) {
                    return profile.displayName;
                }
            }
            return null;
        }
    }

    public static final class ModeStatus extends StatusOption {
        /**
         * One resolver is shared by every ModeStatus; getStatusSettings is static and reads the
         * mode through it.
         */
        public static final ScopeResolver RESOLVER = new ScopeResolver();
        public final Context context;

        public ModeStatus(Context context) {
            this.context = context;
        }

        @Override
        public final Integer getIconRes() {
            int i;
            // Ordinals 0, 1 and 2 map to available, do not disturb and forward calls; any other
            // ordinal throws NoWhenBranchMatchedException. The mode is fetched again on each call,
            // so the icon and the label can differ if the state changes in between.
            switch (ScopeResolver.getStatusSettings().ordinal()) {
                case 0:
                    i = R.drawable.cm_available;
                    break;
                case 1:
                    i = R.drawable.cm_dnd;
                    break;
                case 2:
                    i = R.drawable.bcm_forward;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return Integer.valueOf(i);
        }

        @Override
        public final String getLabel() {
            int i;
            switch (ScopeResolver.getStatusSettings().ordinal()) {
                case 0:
                    i = R.string.settings_call_manager_value_available;
                    break;
                case 1:
                    i = R.string.settings_call_manager_value_dnd;
                    break;
                case 2:
                    i = R.string.settings_call_manager_value_forward_calls;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Resolves the string against the Context passed in at construction.
            return this.context.getString(i);
        }

        public static final class ScopeResolver implements KoinComponent {
            // Looks up the current call manager mode through the dependency container.
            public static final CallManagerMode getStatusSettings() {
                ScopeResolver resolver = ModeStatus.RESOLVER;
                // Builds a new CallManagerStateModel around the resolved MailboxManager on every
                // call and converts its state with CallManagerMode.of. The scope comes from the
                // resolver's own scope if it has one, otherwise from the global root scope.
                return CallManagerMode.of(new CallManagerStateModel((MailboxManager) ((Object) resolver instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) resolver).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null)).getState());
            }

            @Override
            public final Koin getKoin() {
                // Returns the same global Koin that getStatusSettings reaches through
                // GlobalContext.
                return GlobalContext.INSTANCE.get();
            }
        }
    }

    public static final class CustomStatus extends StatusOption {
        public final CallManagerStore settings;
        public final Context context;

        public CustomStatus(Context context, CallManagerStore callManagerSettings) {
            this.context = context;
            this.settings = callManagerSettings;
        }

        @Override
        public final Integer getIconRes() {
            // settings.current is read at each call; dnd true gives cm_dnd and false gives
            // cm_available, matching the label below.
            return this.settings.current.dnd ? R.drawable.cm_dnd : R.drawable.cm_available;
        }

        @Override
        public final String getLabel() {
            String str;
            if (this.settings.current.dnd) {
                str = this.context.getString(R.string.settings_call_manager_value_dnd);
            } else {
                str = this.context.getString(R.string.settings_call_manager_value_available);
            }
            return str;
        }
    }
}
