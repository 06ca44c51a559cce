/*
 * Creates, reconciles and deletes the app's Android notification channels. Most channels use fixed
 * ids and are simply registered. The voicemail, IM, incoming call and waiting call channels
 * instead get ids with a random numeric suffix, kept in step between ChannelHelper's id fields and
 * this class's static caches. A channel's sound cannot change once created, so the VM, IM and
 * incoming call checks compare the cached sound with the current setting and, on a mismatch,
 * delete the channel and create one under a fresh id. loadExistingChannels fills the caches from
 * registered channels, so calling it first lets later calls reuse those channels instead of
 * creating new ones.
 */
package max;

import kotlin.io.CloseableKt;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import com.cysadex.cp.DTAC_16383.R;

import java.security.SecureRandom;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannelManager implements NotificationChannels {
    /**
     * Static caches shared by all instances, along with incomingCallChannel, vmChannel and
     * waitingCallChannel. Each is null until loadExistingChannels adopts a registered channel or
     * the matching create method makes one. Each is always assigned together with its
     * ChannelHelper id field, which the delete-and-recreate paths use.
     */
    public static NotificationChannel imChannel = null;
    public static final Logger3 LOG = new Logger3(NotificationChannelManager.class);
    public static NotificationChannel incomingCallChannel = null;
    public static NotificationChannel vmChannel = null;
    public static NotificationChannel waitingCallChannel = null;
    public final Context context;
    public final NotificationManager notificationManager;
    /**
     * Source of the IM and incoming call ringtones and of the related preferences.
     */
    public final SettingsStore settings;
    /**
     * Supplies the random suffix for the four dynamic channel ids.
     */
    public final SecureRandom random;

    public NotificationChannelManager(Context context, SecureRandom secureRandom, SettingsStore ringtoneResolver, NotificationManager notificationManager) {
        this.context = context;
        this.random = secureRandom;
        this.settings = ringtoneResolver;
        this.notificationManager = notificationManager;
    }

    /**
     * Appends a number from 0 to 9999998 with no padding; for example, "im_channel" with 42 gives
     * "im_channel42". A fresh id is needed because creating a channel again under a deleted id
     * restores the deleted channel with its old settings, including its sound.
     */
    public final String generateChannelId(String str) {
        return str + this.random.nextInt(9999999);
    }

    @Override // max.NotificationChannels
    public final void createLegalDocsChannel() {
        Logger3 logger = LOG;
        logger.log(4, "Create legal docs update required notification channel");
        Context context = this.context;
        // With a fixed id, a repeat call finds the existing channel. Android then keeps the user's
        // settings for that channel and only refreshes its text.
        NotificationChannel notificationChannel = new NotificationChannel("legal_docs_upgrade_required_channel_ID", context.getString(R.string.legal_document_update_required_notification_title), 4);
        notificationChannel.setDescription(context.getString(R.string.legal_document_update_required_notification_body));
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(true);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override // max.NotificationChannels
    public final void createPasswordExpiredChannel() {
        Logger3 logger = LOG;
        logger.log(4, "Create Password Expired Notification Channel");
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel("password_expired_channel", context.getString(R.string.password_expired_notifications), 2);
        notificationChannel.setDescription(context.getString(R.string.password_expired_notifications_desc));
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setShowBadge(false);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override // max.NotificationChannels
    public final void deleteChannel(String channelId) {
        Logger3 logger3 = LOG;
        // String.concat throws NullPointerException on a null id, so a null id fails before the
        // delete is attempted.
        logger3.log(4, "Delete channel ".concat(channelId));
        this.notificationManager.deleteNotificationChannel(channelId);
    }

    @Override // max.NotificationChannels
    public final void createWaitingCallChannel() {
        // The channel is created at most once while the cache holds it. Once a channel is cached,
        // whether adopted by loadExistingChannels or made earlier, this method does nothing and
        // never rechecks the sound.
        NotificationChannel existingChannel = waitingCallChannel;
        Logger3 logger = LOG;
        if (existingChannel == null) {
            logger.log(4, "Create brand new waiting call notification channel");
            logger.log(4, "Create new waiting call notification channel");
            ChannelHelper.waitingCallChannelId = generateChannelId("waiting_call_channel");
            logger.log(4, "Generated Channel id " + ChannelHelper.waitingCallChannelId);
            Context context = this.context;
            NotificationChannel notificationChannel = new NotificationChannel(ChannelHelper.waitingCallChannelId, context.getString(R.string.incoming_call_waiting_notifications), 4);
            notificationChannel.setDescription(context.getString(R.string.incoming_call_waiting_notifications_desc));
            notificationChannel.enableLights(false);
            // The sound is a raw resource packaged with the app, addressed by package name and
            // resource id. Unlike the other dynamic channels, it does not depend on settings.
            Uri uriParse = Uri.parse("android.resource://" + context.getPackageName() + "/2131886081");
            logger.log(4, "Set waiting call sound URI as " + uriParse);
            notificationChannel.setSound(uriParse, new AudioAttributes.Builder().setUsage(6).build());
            logger.log(4, "Sound set successfully");
            this.notificationManager.createNotificationChannel(notificationChannel);
            waitingCallChannel = notificationChannel;
            return;
        }
        existingChannel.getId();
        logger.getClass();
    }

    @Override // max.NotificationChannels
    public final void checkImChannel() {
        NotificationChannel notificationChannel = imChannel;
        Logger3 logger = LOG;
        if (notificationChannel == null) {
            logger.log(4, "Create brand new IM notification channel");
            createImChannel();
            return;
        }
        logger.log(4, "Check IM channel config is correct");
        Uri sound = imChannel.getSound();
        SettingsStore ringtoneResolver = this.settings;
        Uri uriParse = Uri.parse(ringtoneResolver.getImRingtone());
        if (ringtoneResolver.getBoolean("im use ringtone", true) && !Intrinsics.areEqual(sound, uriParse)) {
            logger.log(4, "Ringtone updated, delete existing channel and create new one");
            // This id matches the cached channel because every assignment of imChannel is paired
            // with ChannelHelper.imChannelId.
            this.notificationManager.deleteNotificationChannel(ChannelHelper.imChannelId);
            createImChannel();
        }
    }

    @Override // max.NotificationChannels
    public final void createCallChannel() {
        Logger3 logger3 = LOG;
        logger3.log(4, "Create In Call Notification Channel");
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel("call_channel", context.getString(R.string.call_notifications), 2);
        notificationChannel.setDescription(context.getString(R.string.call_notifications_desc));
        notificationChannel.enableLights(false);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override // max.NotificationChannels
    public final void checkIncomingCallChannel(boolean preferInternal) {
        NotificationChannel notificationChannel = incomingCallChannel;
        Logger3 logger = LOG;
        if (notificationChannel == null) {
            logger.log(4, "Create brand new incoming call notification channel");
            createIncomingCallChannel(preferInternal);
            return;
        }
        logger.log(4, "Check incoming call channel config is correct");
        Uri sound = incomingCallChannel.getSound();
        SettingsStore ringtoneResolver = this.settings;
        // Uses the same rule as createIncomingCallChannel: INTERNAL only when distinctive ringing
        // is on and preferInternal is true, otherwise EXTERNAL. For example, with distinctive
        // ringing off, preferInternal true still picks EXTERNAL. With it on, alternating
        // preferInternal between calls whose two ringtones differ deletes and recreates the
        // channel on each call.
        Uri uriParse = Uri.parse(ringtoneResolver.getRingtoneUri((ringtoneResolver.useDistinctiveRinging() && preferInternal) ? CallerType.INTERNAL : CallerType.EXTERNAL));
        // Unlike the IM check, there is no preference gate here: any difference, including a null
        // on one side, recreates the channel.
        if (!Intrinsics.areEqual(sound, uriParse)) {
            logger.log(4, "Ringtone updated, delete existing channel and create new one");
            this.notificationManager.deleteNotificationChannel(ChannelHelper.incomingCallChannelId);
            createIncomingCallChannel(preferInternal);
        }
    }

    @Override // max.NotificationChannels
    public final void loadExistingChannels() {
        NotificationManager notificationManager = this.notificationManager;
        // Each registered id is tested against four prefixes with StringUtils2.startsWithMatch.
        // Ids matching none of them, such as the fixed-id channels, are left untouched.
        List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
        for (NotificationChannel notificationChannel : notificationChannels) {
            String id = notificationChannel.getId();
            if (StringUtils2.startsWithMatch(id, "voicemail_channel", false)) {
                Logger3 logger3 = LOG;
                logger3.log(4, "Found existing VM channel: ".concat(id));
                // A match is adopted, channel and id, only when nothing is cached. A later match
                // with a different id is deleted, including every match when a channel was already
                // created by this class. For example, with voicemail_channel12 and
                // voicemail_channel99 registered and an empty cache, the first in list order is
                // kept and the other deleted, so at most one registered VM channel remains.
                if (vmChannel == null) {
                    logger3.log(4, "Update stored VM channel");
                    vmChannel = notificationChannel;
                    ChannelHelper.vmChannelId = id;
                } else if (!id.equals(ChannelHelper.vmChannelId)) {
                    logger3.log(5, "Have more than one VM channel, unexpected but clear up");
                    notificationManager.deleteNotificationChannel(id);
                }
            } else {
                // IM channels follow the same adopt-or-delete rule as voicemail.
                if (StringUtils2.startsWithMatch(id, "im_channel", false)) {
                    Logger3 logger32 = LOG;
                    logger32.log(4, "Found existing IM channel: ".concat(id));
                    if (imChannel == null) {
                        logger32.log(4, "Update stored IM channel");
                        imChannel = notificationChannel;
                        ChannelHelper.imChannelId = id;
                    } else if (!id.equals(ChannelHelper.imChannelId)) {
                        logger32.log(5, "Have more than one IM channel, unexpected but clear up");
                        notificationManager.deleteNotificationChannel(id);
                    }
                } else {
                    // Incoming call channels follow the same adopt-or-delete rule.
                    if (StringUtils2.startsWithMatch(id, "incoming_call_channel", false)) {
                        Logger3 logger33 = LOG;
                        logger33.log(4, "Found existing incoming call channel: ".concat(id));
                        if (incomingCallChannel == null) {
                            logger33.log(4, "Update stored incoming call channel");
                            incomingCallChannel = notificationChannel;
                            ChannelHelper.incomingCallChannelId = id;
                        } else if (!id.equals(ChannelHelper.incomingCallChannelId)) {
                            logger33.log(5, "Have more than one incoming call channel, unexpected but clear up");
                            notificationManager.deleteNotificationChannel(id);
                        }
                    } else {
                        // Waiting call channels follow the same adopt-or-delete rule.
                        if (StringUtils2.startsWithMatch(id, "waiting_call_channel", false)) {
                            Logger3 logger34 = LOG;
                            logger34.log(4, "Found existing waiting call channel: ".concat(id));
                            if (waitingCallChannel == null) {
                                logger34.log(4, "Update stored waiting call channel");
                                waitingCallChannel = notificationChannel;
                                ChannelHelper.waitingCallChannelId = id;
                            } else if (!id.equals(ChannelHelper.waitingCallChannelId)) {
                                logger34.log(5, "Have more than one waiting call channel, unexpected but clear up");
                                notificationManager.deleteNotificationChannel(id);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override // max.NotificationChannels
    public final void createMissedCallChannel() {
        LOG.log(4, "Create Missed Call Notification Channel");
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel("missed_call_channel", context.getString(R.string.missed_call_notifications), 3);
        notificationChannel.setDescription(context.getString(R.string.missed_call_notifications_desc));
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(-16776961);
        notificationChannel.enableVibration(false);
        // Passing a null sound and null attributes makes the missed-call channel silent, while its
        // lights stay on.
        notificationChannel.setSound(null, null);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override // max.NotificationChannels
    public final void createRatingChannel() {
        Logger3 logger = LOG;
        logger.log(4, "Create Rating notification channel");
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel("rating_channel", context.getString(R.string.rating_notifications), 4);
        notificationChannel.setDescription(context.getString(R.string.rating_notifications_desc));
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(true);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override // max.NotificationChannels
    public final void createForwardVoicemailChannel() {
        Logger3 logger = LOG;
        logger.log(4, "Create Forward Voicemail notification channel");
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel("forwarding_voicemail_channel_ID", context.getString(R.string.forward_voicemail_notifications), 4);
        notificationChannel.setDescription(context.getString(R.string.forward_voicemail_notifications_desc));
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(true);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override // max.NotificationChannels
    public final void createErrorChannel() {
        LOG.log(4, "Create Notification Error Channel");
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel("error_channel", context.getString(R.string.error_notifications), 2);
        notificationChannel.setDescription(context.getString(R.string.error_notifications_desc));
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setShowBadge(false);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override // max.NotificationChannels
    public final void createDiagsUploadChannel() {
        LOG.log(4, "Create Diags Upload notification channel");
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel("diags_upload_channel", context.getString(R.string.diags_upload_notifications), 4);
        notificationChannel.setDescription(context.getString(R.string.diags_upload_notifications_desc));
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(true);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override // max.NotificationChannels
    public final void checkVmChannel(MailboxRepository repository) {
        NotificationChannel notificationChannel = vmChannel;
        Logger3 logger = LOG;
        if (notificationChannel == null) {
            logger.log(4, "Create brand new VM notification channel");
            createVmChannel(repository);
            return;
        }
        logger.log(4, "Check VM channel config is correct");
        Uri sound = vmChannel.getSound();
        // Any exception from the query or the cursor is logged and swallowed, so a failed check
        // leaves the cached channel in place.
        try {
            // With the feature flag on, the cached VM channel is recreated only when the first
            // settings row's notify_sound differs from its sound. With no row, nothing changes.
            Cursor cursor = repository.queryLatest();
            try {
                if (cursor.moveToFirst() && FeatureFlags.isEnabled()
                        && !Intrinsics.areEqual(sound, cursor.isNull(cursor.getColumnIndexOrThrow("notify_sound")) ? Settings.System.DEFAULT_NOTIFICATION_URI : Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow("notify_sound"))))) {
                    logger.log(4, "Ringtone updated delete existing channel and create new one");
                    this.notificationManager.deleteNotificationChannel(ChannelHelper.vmChannelId);
                    createVmChannel(repository);
                }
            } catch (Throwable th) {
                // The cursor is closed on both paths: closeFinally closes it while keeping the
                // original throwable, which is then rethrown. Exceptions then reach the outer
                // catch, while Errors propagate.
                CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            cursor.close();
        } catch (Exception unused) {
            logger.log(5, "Caught exception checking if VM needs updating");
        }
    }

    @Override // max.NotificationChannels
    public final void createPersistentChannel() {
        LOG.log(4, "Create Persistent Notification Channel");
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel("persistent_channel", context.getString(R.string.persistent_notifications), 2);
        notificationChannel.setDescription(context.getString(R.string.persistent_notifications_desc));
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setShowBadge(false);
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    public final void createImChannel() {
        Logger3 logger = LOG;
        logger.log(4, "Create new IM notification channel");
        // A fresh id each time means the channel deleted by checkImChannel is not revived with its
        // old sound.
        ChannelHelper.imChannelId = generateChannelId("im_channel");
        logger.log(4, "Generated Channel id ".concat(ChannelHelper.imChannelId));
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel(ChannelHelper.imChannelId, context.getString(R.string.im_notifications), 4);
        notificationChannel.setDescription(context.getString(R.string.im_notifications_desc));
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(-16776961);
        SettingsStore ringtoneResolver = this.settings;
        // With the preference off, no sound is set here, so the channel keeps Android's default
        // notification sound rather than being silent.
        if (ringtoneResolver.getBoolean("im use ringtone", true)) {
            AudioAttributes audioAttributesBuild = new AudioAttributes.Builder().setUsage(6).build();
            String ringtone = ringtoneResolver.getImRingtone();
            logger.log(4, "IM Setting custom sound as ".concat(ringtone));
            notificationChannel.setSound(Uri.parse(ringtone), audioAttributesBuild);
        } else {
            logger.log(4, "IM sound disabled in preferences");
        }
        this.notificationManager.createNotificationChannel(notificationChannel);
        imChannel = notificationChannel;
    }

    public final void createIncomingCallChannel(boolean preferInternal) {
        Logger3 logger = LOG;
        logger.log(4, "Create new incoming call notification channel");
        ChannelHelper.incomingCallChannelId = generateChannelId("incoming_call_channel");
        logger.log(4, "Generated Channel id " + ChannelHelper.incomingCallChannelId);
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel(ChannelHelper.incomingCallChannelId, context.getString(R.string.incoming_call_notifications), 4);
        notificationChannel.setDescription(context.getString(R.string.incoming_call_notifications_desc));
        notificationChannel.enableLights(false);
        SettingsStore ringtoneResolver = this.settings;
        // Same INTERNAL/EXTERNAL rule as checkIncomingCallChannel, so a later check with the same
        // preferInternal and unchanged settings finds matching sounds.
        CallerType audioStreamType = (ringtoneResolver.useDistinctiveRinging() && preferInternal) ? CallerType.INTERNAL : CallerType.EXTERNAL;
        String ringtone = ringtoneResolver.getRingtoneUri(audioStreamType);
        AudioAttributes audioAttributesBuild = new AudioAttributes.Builder().setUsage(6).build();
        logger.log(4, "Set incoming call custom sound as ".concat(ringtone));
        notificationChannel.setSound(Uri.parse(ringtone), audioAttributesBuild);
        logger.log(4, "Sound set successfully");
        this.notificationManager.createNotificationChannel(notificationChannel);
        incomingCallChannel = notificationChannel;
    }

    public final void createVmChannel(MailboxRepository repository) {
        Logger3 logger = LOG;
        logger.log(4, "Create new VM notification channel");
        ChannelHelper.vmChannelId = generateChannelId("voicemail_channel");
        logger.log(4, "Generated Channel id " + ChannelHelper.vmChannelId);
        Context context = this.context;
        NotificationChannel notificationChannel = new NotificationChannel(ChannelHelper.vmChannelId, context.getString(R.string.vm_notifications), 4);
        notificationChannel.setDescription(context.getString(R.string.vm_notifications_desc));
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(-16776961);
        FeatureFlags.INSTANCE.getClass();
        // With the flag off, on a cursor failure, with no row, or with a null notify_sound, the
        // channel keeps the default sound. The channel is registered and cached in every case.
        if (FeatureFlags.isEnabled()) {
            try {
                Cursor cursor = repository.queryLatest();
                try {
                    if (cursor.moveToFirst()) {
                        String string = cursor.getString(cursor.getColumnIndexOrThrow("notify_sound"));
                        AudioAttributes audioAttributesBuild = new AudioAttributes.Builder().setUsage(6).build();
                        if (string != null) {
                            logger.log(4, "VM Setting custom sound as " + string);
                            notificationChannel.setSound(Uri.parse(string), audioAttributesBuild);
                        }
                        logger.log(4, "Sound set successfully");
                    }
                } catch (Throwable th) {
                    CloseableKt.closeFinally(cursor, th);
                    throw th;
                }
                cursor.close();
            } catch (Exception unused) {
                logger.log(5, "Failed to use cursor to look up notification sound - use default");
            }
        }
        this.notificationManager.createNotificationChannel(notificationChannel);
        vmChannel = notificationChannel;
    }
}
