/*
 * Feature flag fixed at construction: isEnabled and isEnabledFor, whatever the size, both return
 * the stored value.
 */
package max;

/**
 * 总是返回相同结果的功能标记。
 */
public final class FixedFlag
	implements FeatureFlag {
	
	public final boolean enabled;
	
	
	/**
	 * @param enable1 对任何输入返回的固定结果
	 */
	public FixedFlag(
		boolean enable1
	) {
		enabled = enable1;
	}
	
	
	@Override
	public final boolean isEnabledFor(final Size size) {
		return enabled;
	}
	
	
	@Override
	public final boolean isEnabled() {
		return enabled;
	}
	
}
