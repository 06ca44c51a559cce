/*
 * Filter string that is also compiled as a regular expression when possible. Equality and hashing
 * depend only on the source text.
 */
package max;

import java.util.Objects;
import java.util.regex.Pattern;

public final class RegexFilter {
   public final String source;
   public final Pattern compiledPattern;

   public RegexFilter(String source) {
      super();
      this.source = source;
      Pattern pattern;
      try {
         pattern = Pattern.compile(source);
      } catch (Throwable e) {
         io.sentry.ScopesAdapter.getInstance().getOptions().getLogger().log(io.sentry.SentryLevel.DEBUG, "Only using filter string for String comparison as it could not be parsed as regex: %s", new Object[]{source});
         pattern = null;
      }

      // compiledPattern is null exactly when compilation failed, which is the case the log message
      // ties to plain string comparison.
      this.compiledPattern = pattern;
   }

   public boolean equals(Object other) {
      boolean result;
      // An exact class match is required, and a null argument is rejected before getClass is
      // called.
      if (other != null && RegexFilter.class == other.getClass()) {
         RegexFilter filter = (RegexFilter)other;
         result = Objects.equals(this.source, filter.source);
      } else {
         result = false;
      }

      return result;
   }

   public int hashCode() {
      // Hashing only source keeps hashCode consistent with equals. A null source hashes without
      // error.
      return Objects.hash(new Object[]{this.source});
   }
}
