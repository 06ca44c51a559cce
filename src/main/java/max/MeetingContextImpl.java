/*
 * DimensionRun subtype that only passes its RunOwner to the superclass.
 */
package max;

public final class MeetingContextImpl extends DimensionRun {
    public MeetingContextImpl(RunOwner runOwner) {
        super(runOwner);
    }
}
