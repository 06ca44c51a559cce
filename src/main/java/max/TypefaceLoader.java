/*
 * Loads downloadable fonts and caches the resulting typefaces: getFontSync checks a 16-entry LRU
 * cache by key, otherwise queries the font provider, folds its status and per-font result codes
 * into one result code, and builds a typeface from the first family or, on API 29 and up with
 * several families, from all of them with fallback. Successful typefaces are cached under the key;
 * failures come back as a FontResult with a code and no typeface. A single-thread executor, a lock
 * and a map of pending callbacks are set up for shared use, and buildIdentifier makes key strings.
 */
package max;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import androidx.collection.ArrayMap;
import androidx.core.provider.FontRequest;

public final class TypefaceLoader {

    public static final ThreadPoolExecutor executor;

    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    public static final Object lock;

    public static final ArrayMap<String, ArrayList<Callback<FontResult>>> pendingRequests;

    static {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory();
        // At most one worker thread and none kept when idle: with core threads allowed to time
        // out, the thread ends after 10 seconds without work.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), namedThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new ArrayMap<String, ArrayList<Callback<FontResult>>>();
    }

    public static final class FontResult {

        public final Typeface typeface;

        /**
         * The typeface constructor sets 0; the int constructor leaves the typeface null and stores
         * the given code.
         */
        public final int resultCode;

        public FontResult(int i) {
            this.typeface = null;
            this.resultCode = i;
        }

        @SuppressLint("WrongConstant")
        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }
    }

    public static FontResult getFontSync(String str, Context context, List<FontRequest> list, int i) {
        LruCache<String, Typeface> lruCache = typefaceCache;
        // Trace sections nest and must end on the thread that began them, so each begin here has
        // an endSection in a finally.
        Trace.beginSection(TraceNames.format("getFontSync"));
        try {
            Typeface typeface = lruCache.get(str);
            if (typeface != null) {
                return new FontResult(typeface);
            }
            FontFamilyResult fontFamilyResult;
            try {
                fontFamilyResult = FontProvider.query(context, list);
            } catch (PackageManager.NameNotFoundException unused) {
                return new FontResult(-1);
            }
            List list2 = fontFamilyResult.fontFamilies;
            int i3 = fontFamilyResult.statusCode;
            int i2;
            // Status 0 goes on to check the fonts, status 1 maps to -2 and any other status to -3.
            if (i3 == 0) {
                FontInfo[] fonts = (FontInfo[]) list2.get(0);
                if (fonts != null && fonts.length != 0) {
                    // The first non-zero result code of the first family decides.
                    i2 = 0;
                    for (FontInfo fontInfo : fonts) {
                        int i4 = fontInfo.resultCode;
                        if (i4 != 0) {
                            // A negative font code becomes -3 and a positive one is kept: fonts
                            // with codes 0 then 5 give 5, codes 0 then -4 give -3, and an empty or
                            // missing first family gives 1.
                            i2 = i4 < 0 ? -3 : i4;
                            break;
                        }
                    }
                } else {
                    i2 = 1;
                }
            } else if (i3 == 1) {
                i2 = -2;
            } else {
                i2 = -3;
            }
            if (i2 != 0) {
                return new FontResult(i2);
            }
            Typeface createdTypeface;
            // With several families on API 29 or later, all families build one typeface with
            // fallback; otherwise only the first family is used.
            if (list2.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                Trace.beginSection(TraceNames.format("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    createdTypeface = TypefaceCompat.IMPL.createFromFontInfoWithFallback(context, list2, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontInfo[] fonts = (FontInfo[]) list2.get(0);
                Trace.beginSection(TraceNames.format("TypefaceCompat.createFromFontInfo"));
                try {
                    createdTypeface = TypefaceCompat.IMPL.createFromFontInfo(context, fonts, i);
                } finally {
                    Trace.endSection();
                }
            }
            if (createdTypeface != null) {
                lruCache.put(str, createdTypeface);
                return new FontResult(createdTypeface);
            }
            // A null typeface from creation yields -3, and nothing is cached.
            return new FontResult(-3);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Joins each request's identifier with the given number, separating entries by semicolons:
     * identifiers a and b with 400 give a-400;b-400.
     */
    public static String buildIdentifier(int i, List<FontRequest> list) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < list.size(); i2++) {
            sb.append(list.get(i2).identifier);
            sb.append("-");
            sb.append(i);
            if (i2 < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }
}
