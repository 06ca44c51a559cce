/*
 * Pairs an Intent with its list of ResolveInfo matches. Two variants add either a String-to-String
 * map or a list of names alongside that list.
 */
package max;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;

public abstract class ResolveResult {
    public final Intent intent;
    /**
     * Typed as Object even though both constructors receive a List, so readers must cast it back
     * before use.
     */
    public final Object resolveInfos;

    public ResolveResult(Intent intent, List resolveInfos) {
        this.intent = intent;
        this.resolveInfos = resolveInfos;
    }

    public static final class ResolveResultWithMap extends ResolveResult {
        public final HashMap<String, String> nameMap;

        public ResolveResultWithMap(Intent intent, List<? extends ResolveInfo> resolveInfos, HashMap<String, String> nameMap) {
            super(intent, resolveInfos);
            this.nameMap = nameMap;
        }
    }

    public static final class ResolveResultWithNames extends ResolveResult {
        public final List<String> names;

        public ResolveResultWithNames(Intent intent, List<? extends ResolveInfo> resolveInfos, List<String> names) {
            super(intent, resolveInfos);
            this.names = names;
        }
    }
}
