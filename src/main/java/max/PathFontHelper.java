/*
 * Holds one shared instance of an AbstractBridge subclass that adds no members.
 */
package max;

public final class PathFontHelper extends AbstractBridge
{
    public static final PathFontHelper INSTANCE = new PathFontHelper();
}
