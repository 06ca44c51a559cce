/*
 * Holds the parameters of a default multi-factor challenge command. It adds a continuation token,
 * which must not be null, to the inherited challenge parameters. Instances are built through a
 * generic builder pair in the Lombok style: Builder holds the token and copies values from an
 * existing instance, and BuilderImpl ties the generic self-type to this class. Equality and
 * hashing include the token. The detailed string lists only authority and challengeType.
 */
package max;

import com.microsoft.identity.common.java.commands.parameters.CommandParameters;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import lombok.NonNull;

/**
 * MfaDefaultChallengeCommand parameters.
 */
@SuppressFBWarnings(value = {"EI_EXPOSE_REP2"})
public class MfaDefaultChallengeParameters extends ChallengeCommandParameters {

    // The constructor checks that this is not null, so every built instance carries a token.
    @NonNull
    public final String continuationToken;

    // Throws NullPointerException if the builder's token was never set.
    public MfaDefaultChallengeParameters(Builder<?, ?> builder) {
        super(builder);
        continuationToken = builder.continuationToken;
        if (continuationToken == null) {
            throw new NullPointerException("continuationToken is marked non-null but is null");
        }
    }

    public Builder<?, ?> toParametersBuilder() {
        // Copies every value of this instance, token included, into a new builder, which can
        // change fields before building a fresh instance.
        return new BuilderImpl().$fillValuesFrom(this);
    }

    @Override
    public boolean canEqual(Object other) {
        // Used by equals so that an instance of this class and an instance of a subclass that
        // overrides canEqual do not compare as equal.
        return other instanceof MfaDefaultChallengeParameters;
    }

    @Override
    @NonNull
    public String toString() {
        // Uses the same text as the detailed string, so no value is left out of this one.
        return toDetailedString();
    }

    @Override
    @NonNull
    public String toDetailedString() {
        // Leaves out continuationToken, so logging this string never prints the token.
        return "MFADefaultChallengeCommandParameters(authority=" + this.authority
                + ", challengeType=" + this.challengeType
                + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MfaDefaultChallengeParameters) {
            MfaDefaultChallengeParameters other = (MfaDefaultChallengeParameters) o;
            // Both sides must accept each other, and the inherited fields must match, before the
            // tokens are compared.
            if (other.canEqual(this) && super.equals(o)) {
                String otherToken = other.continuationToken;
                String thisToken = this.continuationToken;
                if (thisToken == null ? otherToken == null : thisToken.equals(otherToken)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Worked example: if super.hashCode() is 1 and the token is null, the result is ((1*59 +
        // 43) * 59) + 43 = 6061.
        int result = super.hashCode() * 59;
        String token = this.continuationToken;
        // The trailing 43 is the hash of a field that is always null.
        return (result + (token == null ? 43 : token.hashCode())) * 59 + 43;
    }

    @Override
    public boolean hasRedactedInfo() {
        // Both strings come from toDetailedString, so this returns true only if the two calls
        // build different text.
        return !toString().equals(toDetailedString());
    }

    @Override
    public CommandParameters.CommandParametersBuilder toBuilder() {
        return toParametersBuilder();
    }

    // Concrete builder for this class. Each as*Builder and self method returns this, so chained
    // calls keep the concrete builder type. build and buildParameters each construct a new
    // instance, which checks the token.
    public static final class BuilderImpl extends Builder<MfaDefaultChallengeParameters, BuilderImpl> {
        @Override
        public final AuthorityCommandParameters.Builder asAuthorityBuilder() {
            return this;
        }

        @Override
        public final CommandParameters build() {
            return new MfaDefaultChallengeParameters(this);
        }

        @Override
        public final ChallengeCommandParameters.Builder asChallengeBuilder() {
            return this;
        }

        @Override
        public final MfaDefaultChallengeParameters buildParameters() {
            return new MfaDefaultChallengeParameters(this);
        }

        @Override
        public final BuilderImpl asMfaBuilder() {
            return this;
        }

        @Override
        public final CommandParameters.CommandParametersBuilder self() {
            return this;
        }
    }

    // The generic self-types C and B let subclasses reuse the copying logic while their own
    // builder type comes back from each call.
    public abstract static class Builder<C extends MfaDefaultChallengeParameters, B extends Builder<C, B>>
            extends ChallengeCommandParameters.Builder {
        public String continuationToken;

        @Override
        public CommandParameters.CommandParametersBuilder $fillValuesFrom(CommandParameters parameters) {
            // The unchecked cast fails with ClassCastException when the argument is not an
            // instance of this parameters class.
            return $fillValuesFrom((C) parameters);
        }

        @Override
        public AuthorityCommandParameters.Builder asAuthorityBuilder() {
            return asMfaBuilder();
        }

        @Override
        public CommandParameters build() {
            return buildParameters();
        }

        @Override
        public ChallengeCommandParameters.Builder asChallengeBuilder() {
            return asMfaBuilder();
        }

        public B $fillValuesFrom(C parameters) {
            // Copies the inherited challenge fields first, then the token. A null token is
            // rejected with NullPointerException before the builder is changed.
            fillChallengeValuesFrom(parameters);
            String token = parameters.continuationToken;
            if (token == null) {
                throw new NullPointerException("continuationToken is marked non-null but is null");
            }
            continuationToken = token;
            asMfaBuilder();
            asMfaBuilder();
            return asMfaBuilder();
        }

        /**
         * Subclasses supply the instance that build returns.
         */
        public abstract C buildParameters();

        /**
         * Subclasses return their own builder instance, typed as B.
         */
        public abstract B asMfaBuilder();

        @Override
        public CommandParameters.CommandParametersBuilder self() {
            return asMfaBuilder();
        }

        @Override
        public String toString() {
            // Always prints claimsRequestJson as null, whatever the builder holds.
            return "MFADefaultChallengeCommandParameters.MFADefaultChallengeCommandParametersBuilder(super="
                    + super.toString() + ", continuationToken=" + continuationToken + ", claimsRequestJson=null)";
        }
    }
}
