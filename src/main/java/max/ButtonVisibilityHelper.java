/*
 * Shows one of two sign-in controls depending on the brand's support URL, which is looked up
 * through Koin. When a URL is present, a click on the shown button opens it through
 * OpenUrlClickListener. The static bindSignInButtons entry point delegates to the single INSTANCE.
 */
package max;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class ButtonVisibilityHelper implements KoinComponent {

    public static final ButtonVisibilityHelper INSTANCE = new ButtonVisibilityHelper();

    public static final Logger3 log = new Logger3(ButtonVisibilityHelper.class);

    public final void setUpSignInButtons(BaseActivity activity, MaterialButton zoomUsToCreate, TextView signInToCreate, MaterialButton signInWithSso) {
        // Resolves BrandConfig from this object's own Koin scope if it is a KoinScopeComponent,
        // otherwise from the global root scope; getSupportUrl may return null.
        String url = ((BrandConfig) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(BrandConfig.class), null, null)).getSupportUrl();
        // Any non-empty URL shows only zoomUsToCreate (0 is View.VISIBLE, 8 is View.GONE) and has
        // it open that URL; a null or empty URL shows only signInToCreate. The SSO button is
        // hidden in both branches.
        if (url != null && url.length() != 0) {
            signInToCreate.setVisibility(8);
            zoomUsToCreate.setVisibility(0);
            signInWithSso.setVisibility(8);
            zoomUsToCreate.setOnClickListener(new OpenUrlClickListener(activity, url));
            return;
        }
        zoomUsToCreate.setVisibility(8);
        signInToCreate.setVisibility(0);
        signInWithSso.setVisibility(8);
    }

    /** The name the sign-in screens call {@link #setUpSignInButtons} by. */
    public static void bindSignInButtons(BaseActivity activity, MaterialButton zoomUsToCreate, TextView signInToCreate, MaterialButton signInWithSso) {
        INSTANCE.setUpSignInButtons(activity, zoomUsToCreate, signInToCreate, signInWithSso);
    }

    @Override
    public final Koin getKoin() {
        // Always answers with the global Koin context, which is also the fallback scope used
        // above.
        return GlobalContext.INSTANCE.get();
    }
}
