/*
 * Lists the app's screens as enum constants, each carrying a fixed human-readable title. The title
 * is the only state and is set once by the constructor. valueOf and name() use the constant names,
 * which often differ from the titles.
 */
package max;

/**
 * Declaration order sets ordinal() and compareTo, so inserting or reordering constants changes the
 * ordinal of every later one; values() also returns the constants in this order.
 */
public enum ScreenName {
    ABOUT("About"),
    APP_RATING("App Rating"),
    /**
     * The title here is just "Call", which is unrelated to the constant name, so titles cannot be
     * derived from names.
     */
    AUDIO_CALL("Call"),
    CALL_ADD_OR_TRANSFER_CONTACTS("Call - Add/Transfer Contacts"),
    CALL_CTD_STATUS("Call - CTD Status"),
    /**
     * The constant uses the spelling FAVOURITES, while the title uses Favorites.
     */
    CALL_FAVOURITES("Call - Favorites"),
    CALL_GROUP_MEMBERS("Call Group - Members"),
    CALL_GROUP_LIST("Call Group - List"),
    CALL_HISTORY("Call History"),
    CALL_INCOMING("Call - Incoming"),
    CALL_KEYPAD("Call - Keypad"),
    CALL_PULL("Call - Pull"),
    CALL_QUALITY("Call - Quality"),
    CALL_RATING("Call - Rating"),
    CALL_VIDEO("Call - Video"),
    CALL_WAITING("Call - Waiting"),
    CALL_NATIVE("Call - Native"),
    CHAT_ADD_PARTICIPANTS("Chat - Add Participants"),
    CHAT_COMPOSE("Chat - Compose"),
    CHAT_CONTACTS_LIST("Chat - Contacts List"),
    CHAT_GROUP_CONVERSATION("Chat - Group Conversation"),
    CHAT_GROUP_SETTINGS("Chat - Group Settings"),
    CHAT_CONVERSATION("Chat - Conversation"),
    CHAT_CONVERSATION_LIST("Chat - Conversation List"),
    CHAT_LOGIN("Chat - Login"),
    CHAT_VIEW_PARTICIPANTS("Chat - View Participants"),
    CHOOSE_LOGIN_TYPE("Choose Login Type"),
    CONFIGURE_BUSINESS_SIM("Configure Business SIM"),
    CONTACTS("Contacts"),
    CONTACT_VIEW_DETAILS("Contact - View Details"),
    CONTACT_ADD("Contact - Add"),
    CONTACT_EDIT("Contact - Edit"),
    /**
     * This title ends with "Group Contact", unlike the similar group constant below.
     */
    CONTACT_EDIT_ADD_TO_GROUP("Contact - Edit - Add To Group Contact"),
    CONTACT_EDIT_CHAT_ADDRESS("Contact - Edit - Chat Address"),
    CONTACT_EDIT_CHOOSE_LABEL("Contact - Edit - Choose Label"),
    CONTACT_EDIT_LINK_CHAT_ADDRESS("Contact - Edit - Link Chat Address"),
    CONTACT_EDIT_NATIVE("Contact - Edit - Native"),
    GROUP_CONTACT_ADD_TO_GROUP("Group Contact - Add To Group"),
    GROUP_CONTACT_VIEW_DETAILS("Group Contact - View Details"),
    EDUCATION_BUSINESS_SIM_CARD("Education - Business SIM Card"),
    EDUCATION_DIVERTED_CALL("Education - Diverted Call"),
    EDUCATION_EMERGENCY_LOCATION_PERMISSION("Education - Emergency Location Permission"),
    EDUCATION_LEARN_MORE_CALLBACK("Education - Learn More Callback"),
    EDUCATION_LEARN_MORE_CELLULAR("Education - Learn More Cellular"),
    EDUCATION_NEW_FEATURES("Education - New Features"),
    EDUCATION_SHARING_PERSONAL_DATA("Education - Sharing Personal Data"),
    /**
     * A title that is a single acronym, like this one, matches its constant name exactly; most
     * other titles do not.
     */
    EULA("EULA"),
    EULA_SERVICE_PROVIDER("EULA - Service Provider"),
    FORGOT_PASSWORD("Forgot Password"),
    FAX_LIST("Fax - List"),
    FAX_DETAILS("Fax - View Details"),
    /**
     * This is distinct from CALL_KEYPAD, which has its own constant and title.
     */
    KEYPAD_DIALER("Keypad Dialer"),
    LANDING("Landing"),
    LICENSES_INFO("Licenses Info"),
    LOGIN("Login"),
    LOGIN_IN_PROGRESS("Login - In Progress"),
    LOGIN_OTP("Login - OTP"),
    LOGIN_OTP_VALIDATION("Login - OTP Validation"),
    LOGIN_OTP_VALIDATION_FAILED("Login - OTP Validation Failed"),
    LOGIN_OTP_VALIDATION_SUCCESS("Login - OTP Validation Success"),
    MAIL_COMPOSER("Mail Composer"),
    MEDIA_PREVIEW("Media - Preview"),
    MEDIA_GALLERY("Media - Gallery"),
    MEETING_ADD_PARTICIPANTS("Meeting - Add Participants"),
    MEETING_INCOMING("Meeting - Incoming"),
    MEETING_INVITE_IM_CONTACTS("Meeting - Invite IM Contacts"),
    MEETING_INVITE_OTHERS("Meeting - Invite Others"),
    MEETING_JOIN("Meeting - Join"),
    MEETING_WAITING_PARTICIPANTS("Meeting - Waiting Participants"),
    MEETING_INCOMING_WAITING("Meeting - Incoming Waiting"),
    MEETINGS("Meetings"),
    MOBILE_NUMBER_ENTRY("Mobile Number Entry"),
    PRIVACY("Privacy"),
    PRIVACY_SERVICE_PROVIDER("Privacy - Service Provider"),
    REPORT_PROBLEM("Report Problem"),
    SERVICE_PROVIDER_SELECTION("Service Provider Selection"),
    SET_NEW_PASSWORD("Set New Password"),
    SETTINGS("Settings"),
    SETTINGS_BCM("Settings - BCM"),
    SETTINGS_CALL_IDENTIFICATION("Settings - Call Identification"),
    SETTINGS_CALLBACK_NUMBERS("Settings - Callback Numbers"),
    SETTINGS_CALLING_ADVANCED_OPTIONS("Settings - Calling Advanced Options"),
    SETTINGS_CALLING_OPTIONS("Settings - Calling Options"),
    SETTINGS_CHANGE_PASSWORD("Settings - Change Password"),
    SETTINGS_CHAT_ACCOUNT("Settings - Chat Account"),
    SETTINGS_CONTACT_SOURCE("Settings - Contact Source"),
    SETTINGS_CONTACTS_DISPLAY("Settings - Contacts Display"),
    SETTINGS_DEFAULT_CALLBACK_NUMBER("Settings - Default Callback Number"),
    SETTINGS_ECM("Settings - ECM"),
    SETTINGS_EDIT_FORWARDING_NUMBER("Settings - Edit Forwarding Number"),
    SETTINGS_EDIT_PHONE_NUMBER("Settings - Edit Phone Number"),
    /**
     * The constant says SECURITY, but the title says Account.
     */
    SETTINGS_EDIT_SECURITY_EMAIL_ADDRESS("Settings - Edit Account Email Address"),
    SETTINGS_FORWARDING_NUMBER_SELECT("Settings - Forwarding Number Select"),
    /**
     * The number type comes after ICM in the title but before it in the constant name.
     */
    SETTINGS_BUSINESS_ICM("Settings - ICM - Business Number"),
    SETTINGS_MOBILE_ICM("Settings - ICM - Mobile Number"),
    SETTINGS_NOTIFY_ME("Settings - Notify Me"),
    SETTINGS_PRIORITY_CALLER_LIST("Settings - Priority Caller List"),
    SETTINGS_RING_PHONES("Settings - Ring Phones"),
    SETTINGS_RINGTONE_PICKER("Settings - Ringtone Picker"),
    TERMS_AND_PRIVACY("Terms & Privacy"),
    /**
     * The BCM and ECM tutorial titles put the acronym in parentheses after Call Manager.
     */
    TUTORIAL_BCM("Tutorial - Call Manager (BCM)"),
    TUTORIAL_CALL_PULL("Tutorial - Call Pull"),
    TUTORIAL_CALL_PUSH("Tutorial - Call Push"),
    TUTORIAL_CHAT("Tutorial - Chat"),
    TUTORIAL_CHAT_WITH_SMS("Tutorial - Chat with SMS"),
    TUTORIAL_CTD("Tutorial - Click To Dial"),
    TUTORIAL_ECM("Tutorial - Call Manager (ECM)"),
    TUTORIAL_VIDEO_CALL("Tutorial - Video Call"),
    TUTORIAL_VOICEMAIL("Tutorial - Voicemail"),
    TUTORIAL_VOWIFI_CALLING("Tutorial - VoWiFi Calling"),
    TUTORIAL_VOWIFI_INTRO("Tutorial - VoWiFi Intro"),
    TUTORIAL_WELCOME("Tutorial - Welcome"),
    VOICEMAIL_DELETED_ITEMS("Voicemail - Deleted Items"),
    VOICEMAIL_FORWARD_AS_VOICEMAIL("Voicemail - Forward as Voicemail"),
    VOICEMAIL_FORWARD_CONTACT("Voicemail - Forward Contact"),
    VOICEMAIL_LIST("Voicemail - List"),
    /**
     * The title adds Delivery, which is absent from the constant name.
     */
    VOICEMAIL_REPORT("Voicemail - Delivery Report"),
    VOICEMAIL_VIDEO_PLAYER("Voicemail - Video Player"),
    /**
     * From here to the end of this group, the titles use an en dash instead of the ASCII hyphen
     * used above, so matching or splitting on " - " does not find it.
     */
    TEAMS_EDUCATION_FIRST_TIME_USE("Teams Education – First time use"),
    /**
     * This title and the next three add the word Meeting after the first word; the others in the
     * group do not.
     */
    TEAMS_EDUCATION_SSO_LOGIN_NOT_USED("Teams Meeting Education – SSO login not used"),
    TEAMS_EDUCATION_NO_TEAMS_LICENSE("Teams Meeting Education – No Teams license"),
    TEAMS_EDUCATION_TEAMS_NOT_INSTALLED("Teams Meeting Education – Teams not installed"),
    TEAMS_EDUCATION_LEGACY_INVITE_RECEIVED("Teams Meeting Education – Legacy invite received"),
    TEAMS_EDUCATION_SSO_LOGIN_REQUIRED("Teams Education – SSO login required"),
    TEAMS_EDUCATION_MICROSOFT_ACCOUNT_REQUIRED("Teams Education – Microsoft account required"),
    TEAMS_EDUCATION_TEAMS_LICENSE_REQUIRED("Teams Education – Teams license required"),
    TEAMS_EDUCATION_TEAMS_INTEGRATION_ENABLED("Teams Education – Teams integration enabled"),
    TEAMS_EDUCATION_LICENSE_REMOVED("Teams Education – License removed"),
    /**
     * The titles here have no area prefix and no separator.
     */
    NATIVE_DIALER("Native Dialer"),
    /**
     * NOT_SPECIFIED is the last constant and so has the highest ordinal.
     */
    NOT_SPECIFIED("Not specified");

    /**
     * This field is public and final, and String values are immutable, so a title cannot change
     * after construction.
     */
    final public String title;

    /**
     * Enum constructors are implicitly private; each constant above passes its title here once,
     * when the enum class is initialized.
     */
    ScreenName(String title) {
        this.title = title;
    }
}
