/*
 * updateFrom sets this state from a SettingsState, and resolveName writes it out as a small JSON
 * object.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

/**
 * Do Not Disturb setting, indicating whether DND is enabled, and
 * whether selective call acceptance is used.
 */
public final class DndSetting extends FolderBase {
	public static final Logger2 LOG = new Logger2(DndSetting.class);
	public boolean enabled;
	public Boolean selectiveAcceptance;

	public DndSetting() {
		super(FragmentArgs.DND);
	}

	@Override
	public String resolveName() {
		// When selectiveAcceptance is null, the ServiceLevel part is left out and only Enabled is
		// written. TRUE writes Selective Call Acceptance, and FALSE writes Do Not Disturb.
		String serviceLevel = selectiveAcceptance == null
			? ""
			: io.sentry.android.core.t0.f(
			"\"ServiceLevel\":"
				+ "{"
				+ "\"UseDefault\":false,"
				+ "\"Value\":\"", Intrinsics.areEqual(selectiveAcceptance, Boolean.TRUE) ? "Selective Call Acceptance" : "Do Not Disturb", "\""
				+ "},"
		);

		LOG.getClass();
		return "{"
			+ serviceLevel
			+ "\"Enabled\":" + enabled
			+ "}";
	}

	public boolean updateFrom(SettingsState sts) {
		DndMode owner = sts.owner;
		// Returns false and leaves both fields unchanged when owner is neither DEFAULT nor DND and
		// sts.enabled is null.
		if (owner != DndMode.DEFAULT && owner != DndMode.DND && sts.enabled == null) {
			return false;
		}

		// enabled becomes true when owner is DND or sts.enabled is non-null, even FALSE. For
		// example, owner DEFAULT with a null sts.enabled gives enabled false and
		// selectiveAcceptance null.
		enabled = (owner == DndMode.DND || sts.enabled != null);
		selectiveAcceptance = sts.enabled;
		return true;
	}
}
