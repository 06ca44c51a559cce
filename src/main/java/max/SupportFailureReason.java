/*
 * Failure reasons for analytics events, each returning its fixed label through getValue.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

/**
 * 分析事件中上报的失败原因。
 */
public enum SupportFailureReason implements FailureReason {

    NO_WEB_BROWSER("No web browser"),

    NO_CRM_SERVICES("No CRM services"),

    UNKNOWN_CALLER("Unknown caller"),

    MERGED_CALL("Merged call");

    /**
     * 此常量的字符串表示形式。
     */
    public final String label;


    /**
     * 构造枚举。
     * @param label1 此常量的字符串表示形式。
     */
    SupportFailureReason(String label1) {
        // The label, not the constant name, is the reported value. For example, MERGED_CALL
        // reports "Merged call".
        label = label1;
    }
    

    @Override
    public final String getValue() {
        return label;
    }
    
}
