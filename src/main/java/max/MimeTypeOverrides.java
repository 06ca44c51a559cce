package max;

import java.util.HashMap;
import java.util.Map;

/**
 * MIME types for attachment extensions that Android's MimeTypeMap lacks or reports differently
 * on some devices. Looked up before MimeTypeMap; keys are lower case.
 */
public final class MimeTypeOverrides {
    public static final Map<String, String> types = new HashMap<>();

    static {
        types.put("heic", "image/heic");
        types.put("heif", "image/heif");
        types.put("webp", "image/webp");
        types.put("m4a", "audio/mp4");
        types.put("amr", "audio/amr");
        types.put("opus", "audio/ogg");
        types.put("vcf", "text/x-vcard");
        types.put("md", "text/markdown");
    }

    private MimeTypeOverrides() {
    }
}
