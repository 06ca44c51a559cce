/*
 * Produces a call resolution by combining a number with request settings patched from the current
 * account source and the notification capabilities.
 */
package max;

public final class CallRequestFactory implements Producer {
  public final ResolutionContext client;
  public final IndexedNumber request;
  public final RequestSettings settings;
  public final ActionSource accountStore;
  public final NotificationInfo capabilities;

  public CallRequestFactory(
      ResolutionContext context,
      IndexedNumber indexedNumber,
      RequestSettings requestSettings,
      ActionSource actionSource,
      NotificationInfo notificationInfo) {
    this.client = context;
    this.request = indexedNumber;
    this.settings = requestSettings;
    this.accountStore = actionSource;
    this.capabilities = notificationInfo;
  }

  @Override
  public final Object invoke() {
    RequestResolver resolver = this.client.resolver;
    ActionDescriptor account = this.accountStore.currentSource();
    return resolver.resolve(
        request,
        RequestSettings.copy(
            RequestSettings.copy(
                settings,
                null,
                false,
                null,
                account != null ? account.getTarget() : null,
                31),
            null,
            capabilities.value(),
            null,
            null,
            59));
  }
}
