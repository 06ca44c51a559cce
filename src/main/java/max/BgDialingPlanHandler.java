package max;

/**
 * The business group dialing plan as the sync thread's service indications hold it.
 */
public final class BgDialingPlanHandler extends DialingPlan {
}
