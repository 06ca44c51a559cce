/*
 * Lists three validation levels, each keeping its lowercase string form in value.
 */
package max;

public enum ValidationMode {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict");


    public final String value;

    ValidationMode(String value) {
        this.value = value;
    }
}
