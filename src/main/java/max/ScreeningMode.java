/*
 * Five screening modes, told apart only by their constant names.
 */
package max;

public enum ScreeningMode {
    AUTO,
    OFF,
    AGENT,
    AGENTLESS,
    AGENTLESS_SPRING
}
