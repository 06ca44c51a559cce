/*
 * Parameters for a native-auth command that adds a required continuationToken to the base
 * native-auth fields. They are built through a generic abstract builder and its concrete
 * GetAuthMethodsBuilderImpl. toBuilder and $fillValuesFrom copy an instance back into a builder. A
 * null token is rejected in the constructor, in toBuilder and in $fillValuesFrom, so every built
 * instance carries a token.
 */
package max;

import com.microsoft.identity.common.java.commands.parameters.CommandParameters;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import lombok.NonNull;

@SuppressFBWarnings("EI_EXPOSE_REP2")
public final class GetAuthMethodsCommandParameters extends BaseNativeAuthCommandParameters {
    @NonNull
    public final String continuationToken;

    /**
     * The base fields are copied by super(builder) before the token is read from the same builder.
     */
    public GetAuthMethodsCommandParameters(GetAuthMethodsBuilderImpl builder) {
        super(builder);
        continuationToken = builder.continuationToken;
        if (continuationToken == null) {
            throw new NullPointerException("continuationToken is marked non-null but is null");
        }
    }

    @Override
    public final boolean canEqual(Object o) {
        return o instanceof GetAuthMethodsCommandParameters;
    }

    @NonNull
    @Override
    public final String describe() {
        // The text holds authority and challengeType only, and toString returns this same text.
        return io.sentry.android.core.s0.d(new StringBuilder("GetAuthMethodsCommandParameters(authority=").append(authority)
                .append(", challengeType="), challengeType, ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GetAuthMethodsCommandParameters)) {
            return false;
        }
        GetAuthMethodsCommandParameters other = (GetAuthMethodsCommandParameters) o;
        // The base fields are compared first, and the token only decides equality when they match.
        if (!super.equals(o)) {
            return false;
        }
        String otherToken = other.continuationToken;
        String thisToken = this.continuationToken;
        if (thisToken == null ? otherToken != null : !thisToken.equals(otherToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result combines the base hash with the token. For example, a base hash of 7 gives
        // 7*59 = 413, plus the token's hashCode, or plus 43 when the token is null.
        int result = super.hashCode() * 59;
        String token = this.continuationToken;
        return result + (token == null ? 43 : token.hashCode());
    }

    @Override
    public final boolean isInvalid() {
        return !this.describe().equals(this.describe());
    }

    @Override
    public final CommandParameters.CommandParametersBuilder toBuilder() {
        // The new builder gets the base fields through copyFrom and the token below, so build()
        // gives an instance equal to this one.
        GetAuthMethodsBuilderImpl builder = new GetAuthMethodsBuilderImpl();
        builder.copyFrom(this);
        String token = this.continuationToken;
        if (token == null) {
            throw new NullPointerException("continuationToken is marked non-null but is null");
        }
        builder.continuationToken = token;
        return builder;
    }

    @NonNull
    @Override
    public final String toString() {
        return this.describe();
    }

    public abstract static class GetAuthMethodsBaseBuilder<C extends GetAuthMethodsCommandParameters, B extends GetAuthMethodsBaseBuilder<C, B>>
            extends BaseNativeAuthCommandParameters.BaseNativeAuthCommandParametersBuilder {
        public String continuationToken;

        public GetAuthMethodsBaseBuilder() {
        }

        @Override
        public final CommandParameters.CommandParametersBuilder $fillValuesFrom(CommandParameters parameters) {
            // The cast throws ClassCastException when the parameters are of any other type.
            GetAuthMethodsCommandParameters source = (GetAuthMethodsCommandParameters) parameters;
            copyFrom(source);
            String token = source.continuationToken;
            if (token == null) {
                throw new NullPointerException("continuationToken is marked non-null but is null");
            }
            continuationToken = token;
            // The cast throws ClassCastException if this builder is a subclass of the base builder
            // other than GetAuthMethodsBuilderImpl.
            return (GetAuthMethodsBuilderImpl) this;
        }

        @Override
        public BaseNativeAuthCommandParameters.BaseNativeAuthCommandParametersBuilder getBuilder() {
            return getThis();
        }

        @Override
        public CommandParameters build() {
            return buildInstance();
        }

        public abstract C buildInstance();

        public abstract GetAuthMethodsBuilderImpl getThis();

        @Override
        public CommandParameters.CommandParametersBuilder self() {
            return getThis();
        }

        @Override
        public final String toString() {
            return io.sentry.android.core.r0.g(new StringBuilder("GetAuthMethodsCommandParameters.GetAuthMethodsCommandParametersBuilder(super=")
                    .append(super.toString()).append(", continuationToken="), continuationToken, ")");
        }
    }

    /**
     * The only concrete builder here. build and buildInstance each construct a new instance from
     * this builder's current values, and getThis, self and getBuilder all return this builder.
     */
    public static final class GetAuthMethodsBuilderImpl extends GetAuthMethodsBaseBuilder {
        @Override
        public final BaseNativeAuthCommandParameters.BaseNativeAuthCommandParametersBuilder getBuilder() {
            return this;
        }

        @Override
        public final CommandParameters build() {
            return new GetAuthMethodsCommandParameters(this);
        }

        @Override
        public final GetAuthMethodsCommandParameters buildInstance() {
            return new GetAuthMethodsCommandParameters(this);
        }

        @Override
        public final GetAuthMethodsBuilderImpl getThis() {
            return this;
        }

        @Override
        public final CommandParameters.CommandParametersBuilder self() {
            return this;
        }
    }
}
