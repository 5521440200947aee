/*
 * Fixed set of six bug report categories. Ordinals follow declaration order, from MOD at 0 to NONE
 * at 5.
 */
package app.ui.listeners.bugreport;

public enum BugReportCategory {
    MOD,
    CLIENT,
    LAUNCHER,
    MAP,
    CRASH,
    NONE
}
