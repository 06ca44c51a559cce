/*
 * Constant value that stands for an error, so reading its value is unsupported. ErrorConstant
 * resolves to an error type of kind ERROR_CONSTANT_VALUE that carries its message.
 */
package max;

import kotlin.Unit;

public abstract class ErrorResult extends ConstantValue {
	@Override
	public final Object getValue() {
		throw new UnsupportedOperationException();
	}

	public ErrorResult(Object value) {
		super(value);
	}
	
	public static final class ErrorConstant extends ErrorResult {
		public final String message;

		public ErrorConstant(String message) {
			super(Unit.INSTANCE);
			this.message = message;
		}

		@Override
		public final AbstractTypeBase resolve(TreeNode node) {
			String[] messages = new String[] {message};
			return ErrorTypes.createErrorTypeWithNames(ErrorTypeKind.ERROR_CONSTANT_VALUE, messages);
		}
		
		@Override
		public final String toString() {
			return message;
		}
	}
}
