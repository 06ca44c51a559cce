/*
 * Accepts exactly four image MIME types, compared case-sensitively. A null name is rejected.
 */
package max;

public final class ImageMimeTypeChecker implements NameFilter {

	@Override
	public final boolean accepts(String name) {
		if (name != null && (name.equals("image/jpeg") || name.equals("image/webp")
			|| name.equals("image/heic") || name.equals("image/heif"))) {
			return true;
		} else {
			return false;
		}
	}

}
