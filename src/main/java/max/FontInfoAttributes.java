/*
 * Reads a FontEntry's weight and italic flag for findBestFont's scoring.
 */
package max;

public final class FontInfoAttributes implements FontFamilyLoader.FontAttributes {

    @Override
    public final int getWeight(Object font) {
        return ((FontEntry) font).weight;
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }
}
