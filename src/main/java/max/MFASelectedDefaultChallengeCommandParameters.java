/*
 * Carries the parameters of a multi-factor challenge command, adding one chosen authentication
 * method id to the inherited authority and challenge type. Instances come from a builder; the
 * constructor copies the builder's authMethodId and rejects it when null, and the same null check
 * guards copying an instance back into a new builder. equals, hashCode and the description all
 * take authMethodId into account along with the superclass state.
 */
package max;

import com.microsoft.identity.common.java.commands.parameters.CommandParameters;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import lombok.NonNull;

/**
 * Tells SpotBugs not to report its EI_EXPOSE_REP2 check, which flags storing references to mutable
 * objects passed in, on this class.
 */
@SuppressFBWarnings(value = "EI_EXPOSE_REP2")
public final class MFASelectedDefaultChallengeCommandParameters extends MfaDefaultChallengeParameters {

    /**
     * The ID of the selected authentication method.
     */
    @NonNull
    public final String authMethodId;

    /**
     * Throws NullPointerException when the builder's authMethodId is null, after the superclass
     * has read its own fields.
     */
    public MFASelectedDefaultChallengeCommandParameters(MFASelectedDefaultChallengeCommandParametersBuilderImpl builder) {
        super(builder);
        authMethodId = builder.authMethodId;
        if (authMethodId == null) {
            throw new NullPointerException("authMethodId is marked non-null but is null");
        }
    }

    @Override
    public final MfaDefaultChallengeParameters.Builder toParametersBuilder() {
        // Starts a fresh builder and copies every field of this instance into it, so changes to
        // the builder do not touch this object.
        return new MFASelectedDefaultChallengeCommandParametersBuilderImpl().$fillValuesFrom(this);
    }

    @Override
    public final boolean canEqual(Object o) {
        return o instanceof MFASelectedDefaultChallengeCommandParameters;
    }

    @Override
    @NonNull
    public final String describe() {
        return io.sentry.android.core.r0.g(new StringBuilder("MFASelectedChallengeCommandParameters(authority=")
                .append(authority).append(", challengeType=").append(challengeType).append(", authMethodId="), authMethodId, ")");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MFASelectedDefaultChallengeCommandParameters)) {
            return false;
        }
        MFASelectedDefaultChallengeCommandParameters other = (MFASelectedDefaultChallengeCommandParameters) o;
        // Superclass fields are compared before authMethodId; the null branch mirrors the hashCode
        // rule.
        if (!super.equals(o)) {
            return false;
        }
        String otherAuthMethodId = other.authMethodId;
        String thisAuthMethodId = this.authMethodId;
        if (thisAuthMethodId == null ? otherAuthMethodId != null : !thisAuthMethodId.equals(otherAuthMethodId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines with multiplier 59 and uses 43 for a null id; for example a superclass hash of
        // 1 and id "a" (hash 97) gives 59 + 97 = 156.
        int result = super.hashCode() * 59;
        String authMethodId = this.authMethodId;
        return result + (authMethodId == null ? 43 : authMethodId.hashCode());
    }

    @Override
    public final boolean descriptionDiffers() {
        return !describe().equals(describe());
    }

    @Override
    public final CommandParameters.CommandParametersBuilder toBuilder() {
        return new MFASelectedDefaultChallengeCommandParametersBuilderImpl().$fillValuesFrom(this);
    }

    @Override
    @NonNull
    public final String toString() {
        // toString returns the same text as describe.
        return describe();
    }

    /**
     * The concrete builder: every self-returning method gives back this object, and each build
     * method constructs a new parameters instance from its current fields.
     */
    public static final class MFASelectedDefaultChallengeCommandParametersBuilderImpl
            extends MFASelectedDefaultChallengeCommandParametersBuilder {
        @Override
        public final CommandParametersBase.Builder baseSelf() {
            return this;
        }

        @Override
        public final CommandParameters build() {
            return new MFASelectedDefaultChallengeCommandParameters(this);
        }

        @Override
        public final AuthorityCommandParameters.Builder authoritySelf() {
            return this;
        }

        @Override
        public final MfaDefaultChallengeParameters buildDefaultChallenge() {
            return new MFASelectedDefaultChallengeCommandParameters(this);
        }

        @Override
        public final MfaDefaultChallengeParameters.Builder defaultChallengeSelf() {
            return this;
        }

        @Override
        public final MFASelectedDefaultChallengeCommandParameters buildParameters() {
            return new MFASelectedDefaultChallengeCommandParameters(this);
        }

        @Override
        public final MFASelectedDefaultChallengeCommandParametersBuilderImpl implSelf() {
            return this;
        }

        @Override
        public final CommandParameters.CommandParametersBuilder self() {
            return this;
        }
    }

    /**
     * Generic builder base; C is the parameters type it copies from and B the builder type that
     * fluent calls return.
     */
    public abstract static class MFASelectedDefaultChallengeCommandParametersBuilder<
            C extends MFASelectedDefaultChallengeCommandParameters,
            B extends MFASelectedDefaultChallengeCommandParametersBuilder<C, B>>
            extends MfaDefaultChallengeParameters.Builder {
        public String authMethodId;

        @Override
        public final CommandParameters.CommandParametersBuilder $fillValuesFrom(CommandParameters parameters) {
            // Both overloads cast their argument to MFASelectedDefaultChallengeCommandParameters,
            // so passing another parameters type fails with ClassCastException.
            return $fillValuesFrom((C) (MFASelectedDefaultChallengeCommandParameters) parameters);
        }

        @Override
        public CommandParametersBase.Builder baseSelf() {
            return implSelf();
        }

        @Override
        public CommandParameters build() {
            return buildParameters();
        }

        @Override
        public AuthorityCommandParameters.Builder authoritySelf() {
            return implSelf();
        }

        @Override
        public final MfaDefaultChallengeParameters.Builder $fillValuesFrom(MfaDefaultChallengeParameters parameters) {
            return $fillValuesFrom((C) (MFASelectedDefaultChallengeCommandParameters) parameters);
        }

        @Override
        public MfaDefaultChallengeParameters buildDefaultChallenge() {
            return buildParameters();
        }

        @Override
        public MfaDefaultChallengeParameters.Builder defaultChallengeSelf() {
            return implSelf();
        }

        public final B $fillValuesFrom(C instance) {
            // Copies the superclass fields first, then the id, throwing before assignment if the
            // source's id is null.
            super.$fillValuesFrom(instance);
            String value = instance.authMethodId;
            if (value == null) {
                throw new NullPointerException("authMethodId is marked non-null but is null");
            }
            authMethodId = value;
            return (B) this;
        }

        public abstract C buildParameters();

        /**
         * Subclasses supply the concrete builder that every self method above returns.
         */
        public abstract MFASelectedDefaultChallengeCommandParametersBuilderImpl implSelf();

        @Override
        public CommandParameters.CommandParametersBuilder self() {
            return implSelf();
        }

        @Override
        public final String toString() {
            return io.sentry.android.core.r0.g(new StringBuilder("MFASelectedDefaultChallengeCommandParameters.MFASelectedDefaultChallengeCommandParametersBuilder(super=")
                    .append(super.toString()).append(", authMethodId="), authMethodId, ")");
        }
    }
}
