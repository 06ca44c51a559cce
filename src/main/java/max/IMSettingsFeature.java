/*
 * Settings controller whose getName reports the fixed name "IMSettings".
 */
package max;

public final class IMSettingsFeature extends BaseSettingsController {
	public final String name;

	public IMSettingsFeature() {
		name = "IMSettings";
	}

	@Override
	public String getName() {
		return this.name;
	}
}
