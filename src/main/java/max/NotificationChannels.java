package max;

/**
 * Creates, checks and deletes the app's notification channels. NotificationChannelManager is the
 * implementation the module builds; ChannelHelper hands it to the notifiers.
 */
public interface NotificationChannels {
    void loadExistingChannels();

    void createCallChannel();

    void createMissedCallChannel();

    void createPersistentChannel();

    void createErrorChannel();

    void createRatingChannel();

    void createDiagsUploadChannel();

    void createForwardVoicemailChannel();

    void createLegalDocsChannel();

    void createPasswordExpiredChannel();

    void createWaitingCallChannel();

    void createIncomingCallChannel(boolean preferInternal);

    void checkIncomingCallChannel(boolean preferInternal);

    void checkImChannel();

    void checkVmChannel(MailboxRepository repository);

    void deleteChannel(String channelId);
}
