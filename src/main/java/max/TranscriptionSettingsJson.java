/*
 * Transcription settings folder whose resolveName renders the enabled flag as a JSON object, for
 * example {"Enabled":false} for a new instance.
 */
package max;

public final class TranscriptionSettingsJson extends FolderBase {
  public boolean enabled;
  public final ClassOfService settings;

  public TranscriptionSettingsJson(ClassOfService classOfService) {
    super(FragmentArgs.TRANSCRIPTION_SETTINGS);
    this.settings = classOfService;
  }

  @Override
  public final String resolveName() {
    return "{\"Enabled\":" + this.enabled + "}";
  }
}
