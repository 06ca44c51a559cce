/*
 * Checks whether a function descriptor meets a fixed receiver requirement and carries a
 * description used in messages. Two singleton rules cover member functions and member-or-extension
 * functions.
 */
package max;

public abstract class CallableRule implements Rule {
    public final String description;

    public static final class MemberFunctionRule extends CallableRule {
        public static final MemberFunctionRule INSTANCE = new MemberFunctionRule("must be a member function");

        @Override
        public final boolean isApplicable(FunctionDescriptor functionDescriptor) {
            // A function counts as a member when it has a dispatch receiver parameter.
            return functionDescriptor.dispatchReceiverParameter != null;
        }

        public MemberFunctionRule(String str) {
            super(str);
        }
    }

    public static final class MemberOrExtensionRule extends CallableRule {
        public static final MemberOrExtensionRule INSTANCE = new MemberOrExtensionRule("must be a member or an extension function");

        @Override
        public final boolean isApplicable(FunctionDescriptor functionDescriptor) {
            // Passes when either receiver is present; a function with neither receiver fails.
            return functionDescriptor.dispatchReceiverParameter != null || functionDescriptor.extensionReceiverParameter != null;
        }

        public MemberOrExtensionRule(String str) {
            super(str);
        }
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final String getErrorMessage(FunctionDescriptor functionDescriptor) {
        // Building the message is delegated to the Rule interface's default implementation, which
        // is given this rule.
        return Rule.DefaultImpls.getErrorMessage(this, functionDescriptor);
    }

    public CallableRule(String str) {
        this.description = str;
    }
}
