/*
 * Acts as a zero-argument producer whose kind selects one of seventeen unrelated jobs on the
 * single stored target. Some branches build Koin parameter holders, which reach the shared return
 * after the switch. Others return directly: a DAO, a Retrofit instance, SharedPreferences, a
 * PropertyChangeSupport, a binding, or Unit after handling a back press or updating voicemail
 * state. Any throwable raised inside is rethrown unchanged.
 */
package max;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.widget.TextView;

import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.database.AppDatabase_Impl;
import com.cysadex.engine.AppService;
import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.conversation.IMFragment;
import com.cysadex.meeting.frontend.InviteMeetingParticipantsActivity;
import com.cysadex.vm.frontend.DeliveryReportActivity;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;
import com.cysadex.vm.frontend.ForwardVoicemailUiModel;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputEditText;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ServiceLocatorSupplier implements Producer {
    public final int kind;
    public final Object target;

    /**
     * The constructor takes the target first and the kind second.
     */
    public ServiceLocatorSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            Object objA;
            // Only cases that break set objA; the others return from inside the switch.
            Object obj = this.target;
            switch (this.kind) {
                case 0:
                    AppDatabase_Impl database = (AppDatabase_Impl) obj;
                    // Each call creates a new DAO over the given database.
                    return new ContactPresenceDao_Impl(database);
                case 1:
                    objA = ParametersHolderKt.parametersOf(((AppService) obj).appServiceHelper, null);
                    break;
                case 2:
                    objA = ParametersHolderKt.parametersOf((CallLogFragment) obj);
                    break;
                case 3:
                    BaseImActivity activity = (BaseImActivity) obj;
                    BaseImActivity.log.info("Clicked 'Back'");
                    AddViewContactsFragment addViewContactsFragment = activity.contactsFragment;
                    if (addViewContactsFragment != null) {
                        AddViewContactsFragment.log.info("Clicked 'Back'");
                        TextInputEditText searchField = addViewContactsFragment.searchField;
                        // A back press with non-empty search text only clears the field. Empty or
                        // missing text finishes the activity, and with no contacts fragment
                        // nothing happens.
                        if (searchField != null && searchField.getText() != null) {
                            TextInputEditText searchField2 = addViewContactsFragment.searchField;
                            if (String.valueOf(searchField2 != null ? searchField2.getText() : null).length() > 0) {
                                TextView searchField3 = addViewContactsFragment.searchField;
                                if (searchField3 != null) {
                                    searchField3.setText(new Editable.Factory().newEditable(""));
                                }
                            } else {
                                activity.finish();
                            }
                        } else {
                            activity.finish();
                        }
                    }
                    return Unit.INSTANCE;
                case 4:
                    objA = ParametersHolderKt.parametersOf(((AccountHelper) obj).context, null);
                    break;
                case 5:
                    objA = ParametersHolderKt.parametersOf((DeliveryReportActivity) obj);
                    break;
                case 6:
                    ForwardVoicemailAsVoicemailActivity activity2 = (ForwardVoicemailAsVoicemailActivity) obj;
                    ForwardVoicemailAsVoicemailActivity.log.info("Started seeking original voicemail");
                    ForwardVoicemailCoroutineController controller = activity2.viewModel;
                    if (controller == null) {
                        // An unset viewModel throws Kotlin's UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    ForwardVoicemailUiModel.OriginalVmUiModel originalVoicemail = ForwardVoicemailUiModel.OriginalVmUiModel.copy$default(controller.state.originalVmState, false, 0.0F, true, 15);
                    // Mask 29 (binary 11101) keeps every current field except the second, so only
                    // originalVoicemail changes. The new state is stored on the controller before
                    // being pushed to mutableState.
                    ForwardVoicemailUiModel newState = controller.state = ForwardVoicemailUiModel.copy$default(controller.state, null, originalVoicemail, null, false, false, 29);
                    controller.mutableState.setValue(newState);
                    return Unit.INSTANCE;
                case 7:
                    TeamsMeetingRepository teamsMeetingRepository = (TeamsMeetingRepository) obj;
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl("https://graph.microsoft.com/v1.0/me/");
                    // Converters are consulted in the order added, so scalars is tried before
                    // Moshi.
                    builder.addConverterFactory(ScalarsConverterFactory.create());
                    builder.addConverterFactory(MoshiConverterFactory.create(teamsMeetingRepository.getSession()));
                    OkHttpClient client = teamsMeetingRepository.getHttpClient();
                    // A null client fails here with "client == null" before the builder sees it;
                    // each call builds a new Retrofit.
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    return builder.build();
                case 8:
                    objA = ParametersHolderKt.parametersOf((IMFragment) obj);
                    break;
                case 9:
                    InVideoCallActivity callActivity = (InVideoCallActivity) obj;
                    return callActivity.getContentBinding().inCallInclude;
                case 10:
                    InviteMeetingParticipantsActivity activity3 = (InviteMeetingParticipantsActivity) obj;
                    InviteMeetingParticipantsActivity.log.info("Clicked 'Back'");
                    // When not inviting to an ongoing meeting, back shows a confirmation dialog
                    // and does not finish; otherwise it hides the keyboard and finishes.
                    if (!activity3.inviteToOngoingMeeting) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity3);
                        builder2.setTitle(com.cysadex.cp.DTAC_16383.R.string.meeting_warn_user_destroy_meeting_title);
                        builder2.setMessage(com.cysadex.cp.DTAC_16383.R.string.meeting_warn_user_destroy_meeting_body);
                        builder2.setPositiveButton(com.cysadex.cp.DTAC_16383.R.string.meeting_warn_user_destroy_meeting_positive_button,
                                new DialogClickListener4(activity3, 3));
                        builder2.show();
                    } else {
                        InputMethodUtils.hideKeyboardFromActivity(activity3);
                        activity3.finish();
                    }
                    return Unit.INSTANCE;
                case 11:
                    BaseSettingsController settingsController = (BaseSettingsController) obj;
                    SharedPreferences sharedPreferences;
                    // Uses the named preferences file when one is given, otherwise the package
                    // name plus "_preferences"; mode 0 is MODE_PRIVATE. Context comes from the
                    // controller's own Koin scope or the root scope.
                    if (settingsController.getPreferencesFileName() != null) {
                        sharedPreferences = ((Context) (settingsController instanceof KoinScopeComponent ? ((KoinScopeComponent) settingsController).getScope()
                                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null))
                                .getSharedPreferences(settingsController.getPreferencesFileName(), 0);
                    } else {
                        Context context = (Context) (settingsController instanceof KoinScopeComponent ? ((KoinScopeComponent) settingsController).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                        sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
                    }
                    return sharedPreferences;
                case 12:
                    // Invokes the wrapped producer and narrows its Number to an int, which returns
                    // boxed as Integer.
                    objA = ((Number) ((ProducerDispatcher) obj).invoke()).intValue();
                    break;
                case 13:
                    // The target becomes the source bean reported in change events.
                    return new PropertyChangeSupport(obj);
                case 14:
                    // okio's ResourceFileSystem class-path roots lambda (file: directories and
                    // jar: zip file systems), which R8 merged in here, is left to the served
                    // library.
                    throw new IllegalArgumentException("kind 14");
                case 15:
                    objA = ParametersHolderKt.parametersOf((BaseSelectContactsBarFragment) obj, 30L);
                    break;
                default:
                    // Reached for any kind outside 0 to 15. Missing arguments give a null
                    // parameter instead of failing.
                    Fragment fragment = (CallManagerSettingsFragment) obj;
                    Bundle arguments = fragment.getArguments();
                    objA = ParametersHolderKt.parametersOf(arguments != null ? arguments.getSerializable("call_manager_type") : null);
                    break;
            }
            return objA;
        } catch (Throwable thrown) {
            // Every throwable, including those thrown deliberately above, passes through rethrow
            // unchanged.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the class-path lookups on without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as-is. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
