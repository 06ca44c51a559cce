/*
 * Adapts a dozen unrelated callbacks to the one-argument Kotlin function type. Each instance pairs
 * a receiver object with a case number, and invoke casts both the receiver and the argument to the
 * types that case expects before doing that case's work. The cases cover UI reactions (dialogs,
 * toasts, view backgrounds, visibility, text selection, launching screens), reading contact rows
 * from a database cursor, and matching a raw contact against a list. Cases 3 and 11 and the
 * default branch return data; the others return Unit. Any exception a case raises leaves invoke
 * unchanged, whether checked or not.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.emergencycalling.frontend.EmergencyCallingActivity;
import com.cysadex.login.changepassword.ChangeExpiredPasswordActivity;
import com.cysadex.login.frontend.LoginActivity;
import com.cysadex.login.frontend.PasswordResetActivity;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.meeting.frontend.JoinMeetingActivity;
import com.cysadex.settings.frontend.LearnMoreCellularActivity;
import com.cysadex.settings.mlhg.callgroups.CallGroupsActivity;
import com.cysadex.settings.mlhg.callgroups.CallGroupsViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public final class ActionInvoker3 implements Function1 {

    /**
     * Chooses the branch in invoke. Values 0 to 11 have their own case, and any other value falls
     * to the ResultMapper branch.
     */
    public final int caseId;
    /**
     * Receiver for the chosen case. It must be of the type that case casts to, or invoke fails
     * with ClassCastException.
     */
    public final Object target;

    public ActionInvoker3(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch runs inside this try, so any throwable from the called code, checked
        // exceptions included, passes out through sneakyThrow as it is.
        try {
            switch (this.caseId) {
                case 0:
                    BaseActivity baseActivity = (BaseActivity) this.target;
                    Boolean showFailure = (Boolean) obj;
                    Logger3 baseLogger = BaseActivity.LOG;
                    // hasSavedState serves as a shown-once guard. It is set before the dialog is
                    // built, so later true values do nothing, and false values never clear it.
                    if (showFailure.booleanValue() && !baseActivity.hasSavedState) {
                        BaseActivity.LOG.log(4, "Show SSL pinning failure dialog");
                        baseActivity.hasSavedState = true;
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(baseActivity);
                        builder.setTitle(R.string.error_dialog_title);
                        builder.setMessage(R.string.error_dialog_ssl_pinning_failure);
                        builder.setCancelable(false);
                        // The dialog cannot be cancelled, so this OK button and its listener are
                        // the only way to dismiss it.
                        builder.setPositiveButton(R.string.global_OK, new DialogClickListener3(baseActivity, 0));
                        builder.show();
                    }
                    return Unit.INSTANCE;
                case 1:
                    CallGroupsActivity callGroupsActivity = (CallGroupsActivity) this.target;
                    Pair result = (Pair) obj;
                    Logger3 callGroupsLogger = CallGroupsActivity.LOG;
                    // The pair holds a success flag and the UI model. Only a failure produces
                    // output, and the model's isLoggedIn decides whether the message speaks of
                    // logging out or logging in.
                    if (!((Boolean) result.getFirst()).booleanValue()) {
                        // The chosen text is inserted into the generic network error string. The
                        // toast service is fetched from Koin on each failure.
                        String errorContext = ((CallGroupsViewModel.MlhgUiModel) result.getSecond()).isLoggedIn ? callGroupsActivity.getString(R.string.mlhg_logout_network_error_toast_message) : callGroupsActivity.getString(R.string.mlhg_login_network_error_toast_message);
                        ((ToastDisplay) org.koin.java.KoinJavaComponent.get(ToastDisplay.class)).show(callGroupsActivity.getString(R.string.network_error_toast_message, errorContext));
                    }
                    return Unit.INSTANCE;
                case 2:
                    Context activity = (ChangeExpiredPasswordActivity) this.target;
                    View view = (View) obj;
                    ChangeExpiredPasswordActivity.logger.log(4, "Password reset click");
                    Context applicationContext = activity.getApplicationContext();
                    // The intent is built with the application context but started from the
                    // activity itself. The clicked view is not used.
                    Intent intent = new Intent(applicationContext, PasswordResetActivity.class);
                    activity.startActivity(intent);
                    return Unit.INSTANCE;
                case 3:
                    DisplayContactDao displayContactDao = (DisplayContactDao) this.target;
                    // Reads every row of the table with no filter or ordering, so the list follows
                    // whatever order the database returns.
                    StatementCursor cursor = ((Database) obj).prepare("SELECT * FROM DisplayContact");
                    try {
                        // Column indexes are resolved by name once, before the loop. A missing
                        // column throws here rather than partway through the read.
                        int idIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "id");
                        int displayNameIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "displayName");
                        int displayNameNormalizedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "displayNameNormalized");
                        int hasPhoneNumberIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "hasPhoneNumber");
                        int hasChatAddressIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "hasChatAddress");
                        int isMergedContactIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "isMergedContact");
                        int isFavouriteIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "isFavourite");
                        int lastUpdatedIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "lastUpdated");
                        int androidRawContactIdIndex = SharedHelpers.getColumnIndexOrThrow(cursor, "androidRawContactId");
                        ArrayList<DisplayContact> arrayList = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String id = cursor.getString(idIndex);
                            String displayName = cursor.getString(displayNameIndex);
                            String displayNameNormalized = cursor.getString(displayNameNormalizedIndex);
                            // Booleans are stored as integers. Any non-zero value reads as true,
                            // so 1 and 2 both give true and only 0 gives false.
                            boolean hasPhoneNumber = ((int) cursor.getLong(hasPhoneNumberIndex)) != 0;
                            boolean hasChatAddress = ((int) cursor.getLong(hasChatAddressIndex)) != 0;
                            boolean isMergedContact = ((int) cursor.getLong(isMergedContactIndex)) != 0;
                            boolean isFavourite = ((int) cursor.getLong(isFavouriteIndex)) != 0;
                            DisplayContact displayContact = new DisplayContact(id, displayName, displayNameNormalized, hasPhoneNumber, hasChatAddress, isMergedContact, isFavourite);
                            // A null column becomes a null string before conversion, so the
                            // converter decides what null maps to. A null Date aborts the whole
                            // read with the exception below rather than skipping the row.
                            String lastUpdatedText = cursor.isNull(lastUpdatedIndex) ? null : cursor.getString(lastUpdatedIndex);
                            Date lastUpdated = displayContactDao.converters.toDate(lastUpdatedText);
                            if (lastUpdated != null) {
                                displayContact.lastUpdated = lastUpdated;
                                // Unlike lastUpdated, the raw contact id is optional and is left
                                // null when the column is null.
                                if (cursor.isNull(androidRawContactIdIndex)) {
                                    displayContact.androidRawContactId = null;
                                } else {
                                    displayContact.androidRawContactId = Long.valueOf(cursor.getLong(androidRawContactIdIndex));
                                }
                                arrayList.add(displayContact);
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                        }
                        return arrayList;
                    } finally {
                        // Closing in finally releases the cursor both on the normal return and
                        // when the missing-date exception is thrown.
                        cursor.close();
                    }
                case 4:
                    ((FlagListener) this.target).onFlagChanged((Boolean) obj);
                    return Unit.INSTANCE;
                case 5:
                    ChatAvatarHolder avatarHolder = (ChatAvatarHolder) this.target;
                    Boolean highlighted = (Boolean) obj;
                    View avatarView = avatarHolder.avatarView;
                    // True selects the circle background and false the two-contact group
                    // background. The drawable is loaded with the view's own theme so that themed
                    // attributes resolve.
                    int backgroundRes = highlighted.booleanValue() ? R.drawable.circle_background : R.drawable.group_chat_contact_two_background_shape;
                    Resources resources = avatarView.getContext().getResources();
                    Resources.Theme theme = avatarView.getContext().getTheme();
                    avatarView.setBackground(resources.getDrawable(backgroundRes, theme));
                    return Unit.INSTANCE;
                case 6:
                    EditText editText = (EditText) this.target;
                    Editable editable = (Editable) obj;
                    Logger3 inCallLogger = InCallActivity.LOG;
                    // Moves the cursor to the end of the text after each change. The Editable
                    // passed in is not read; the length comes from the field itself.
                    editText.setSelection(editText.getText().length());
                    return Unit.INSTANCE;
                case 7:
                    JoinMeetingActivity joinMeetingActivity = (JoinMeetingActivity) this.target;
                    String enteredText = (String) obj;
                    Logger3 joinMeetingLogger = JoinMeetingActivity.LOG;
                    // Any change to the entered text re-evaluates the join button; the string
                    // passed in is not used here.
                    joinMeetingActivity.updateJoinButton();
                    return Unit.INSTANCE;
                case 8:
                    LearnMoreCellularActivity learnMoreCellularActivity = (LearnMoreCellularActivity) this.target;
                    CallingModeViewModel2.CallingModeAndOutgoingType callingModeAndOutgoingType = (CallingModeViewModel2.CallingModeAndOutgoingType) obj;
                    int defaultValue = LearnMoreCellularActivity.DEFAULT_VALUE;
                    // 0 and 8 are View.VISIBLE and View.GONE, so the callback-only row takes no
                    // space when callback-only mode is off.
                    learnMoreCellularActivity.getBinding().callbackOnly.setVisibility(callingModeAndOutgoingType.callingMode.getCallbackOnly() ? 0 : 8);
                    return Unit.INSTANCE;
                case 9:
                    LoginActivity loginActivity = (LoginActivity) this.target;
                    Boolean loginFailed = (Boolean) obj;
                    Logger3 loginLogger = LoginActivity.log;
                    // The value has three states. TRUE shows dialog 1, FALSE removes it, and null
                    // throws. Using areEqual avoids unboxing a null.
                    if (Intrinsics.areEqual(loginFailed, Boolean.TRUE)) {
                        // The dialog is skipped while the activity is finishing, so it is never
                        // shown on a screen that is being torn down.
                        if (!loginActivity.isFinishing()) {
                            LoginActivity.log.log(4, "Displaying failed login dialog");
                            loginActivity.showDialog(1);
                        }
                    } else if (Intrinsics.areEqual(loginFailed, Boolean.FALSE)) {
                        loginActivity.removeDialog(1);
                    } else {
                        throw new AppRuntimeException2();
                    }
                    return Unit.INSTANCE;
                case 10:
                    MainActivity mainActivity = (MainActivity) this.target;
                    Pair flags = (Pair) obj;
                    Logger3 mainLogger = MainActivity.LOG;
                    // The first flag asks for location settings; the second reports an emergency
                    // config change.
                    boolean requestLocation = ((Boolean) flags.getFirst()).booleanValue();
                    boolean emergencyConfigChanged = ((Boolean) flags.getSecond()).booleanValue();
                    boolean alreadyShown = mainActivity.emergencyCalling().getBoolean("emergency_call_screen_already_shown", false);
                    // The emergency screen opens only when the config changed, the version tracker
                    // does not ask to skip it, and the screen has not already been shown. For
                    // example, (true, true) with the screen already shown falls through to the
                    // location request.
                    if (emergencyConfigChanged && !mainActivity.getAppVersionTracker().shouldSkipEmergencyScreen() && !alreadyShown) {
                        MainActivity.LOG.log(4, "Show Emergency calling screen - change detected on daily config refresh");
                        // Checking the displayed flag stops a second copy of the screen from being
                        // launched over one already on screen.
                        if (!mainActivity.emergencyCalling().getBoolean("emergency_call_screen_currently_displayed", false)) {
                            mainActivity.startActivity(new Intent(mainActivity, EmergencyCallingActivity.class));
                        }
                    } else if (requestLocation) {
                        LocationPermissions locationPermissions = mainActivity.locationPermissionsHelper;
                        if (locationPermissions != null) {
                            Logger3 locationLogger = LocationPermissions.logger;
                            locationPermissions.requestLocationSettings(new LocationPermissionCallback(6));
                        } else {
                            // A missing helper ends in an uninitialised-property exception; the
                            // throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("locationPermissionsHelper");
                            throw null;
                        }
                    }
                    return Unit.INSTANCE;
                case 11:
                    Iterable iterable = (List) this.target;
                    RawContact rawContact = (RawContact) obj;
                    // Searches the list in order for the first entry with the same serverUid and
                    // contactType. found stays null if nothing matches.
                    Iterator iterator = iterable.iterator();
                    Object found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        RawContact next = (RawContact) found;
                        if (Intrinsics.areEqual(next.serverUid, rawContact.serverUid) && next.contactType == rawContact.contactType) {
                            break;
                        }
                    }
                    RawContact existing = (RawContact) found;
                    if (existing != null) {
                        // A match hands its uid to the incoming contact, so this check also
                        // changes the argument.
                        rawContact.uid = existing.uid;
                    }
                    // Returns whether the data changed. A match whose data equals the new data
                    // gives false. With no match the old data counts as null, so a contact with
                    // non-null data gives true and one with null data gives false.
                    return Boolean.valueOf(!Intrinsics.areEqual(existing != null ? existing.data : null, rawContact.data));
                default:
                    // Any caseId outside 0 to 11, negatives included, lands here and treats the
                    // target as a ResultMapper.
                    return ((ResultMapper) this.target).mapRequest((JavaClass) obj);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
