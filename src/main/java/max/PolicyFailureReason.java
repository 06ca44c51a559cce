/*
 * Two policy failure reasons for analytics events; getValue returns the fixed English description
 * given to each constant.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public enum PolicyFailureReason implements FailureReason {
    APP_NOT_ALLOWED("App not allowed"),
    PPS_ERROR("PPS error");

    public final String description;

    PolicyFailureReason(String description) {
        this.description = description;
    }

    @Override
    public final String getValue() {
        return description;
    }

}
