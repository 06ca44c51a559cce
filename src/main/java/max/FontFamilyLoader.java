/*
 * Builds Typefaces from font resources and picks the closest font for a style. The base family and
 * font-info builders throw, and the fallback builder always throws an IllegalStateException.
 */
package max;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FontFamilyLoader {
    public FontFamilyLoader() {
        new ConcurrentHashMap<>();
    }

    public Typeface createFromFontFamily(Context context, FontResourcesParser.Family family, Resources resource, int style) {
        throw null;
    }

    public Typeface createFromFontInfo(Context context, FontEntry[] files, int style) {
        throw null;
    }

    public Typeface createFromFontInfoWithFallback(Context context, List fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromCachedFile(Context context, Resources res, int id, String filename, int style) {
        // Copies the resource into a temp file and loads the Typeface from its path. It returns
        // null when there is no temp file, the copy fails or a RuntimeException is thrown. The
        // finally block deletes the file on every path.
        File tempFile = FontFileCache.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FontFileCache.copyResourceToFile(tempFile, res, id)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }

        return null;
    }

    public FontEntry findBestFont(FontEntry[] fonts, int style) {
        FontAttributes attrs = new FontInfoAttributes();
        // Bit 1 of style asks for bold (weight 700, else 400) and bit 2 for italic. The score
        // doubles the weight gap and adds 1 for an italic mismatch, so weight always dominates.
        // Example: style 3 scores a 700 upright font 1 and a 400 italic font 600, so the first
        // wins. Ties keep the earlier font, and an empty array returns null.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        FontEntry bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry candidate : fonts) {
            int score = Math.abs(attrs.getWeight(candidate) - targetWeight) * 2 +
                    (attrs.isItalic(candidate) == targetItalic ? 0 : 1);
            if (bestMatch == null || bestScore > score) {
                bestMatch = candidate;
                bestScore = score;
            }
        }
        return bestMatch;
    }

    public interface FontAttributes<T> {
        int getWeight(T type);

        boolean isItalic(T type);
    }
}
