/*
 * Three possible results of a match: the first side wins, a draw, or the second side wins.
 */
package app.zenlatro.model;

public enum BetOutcome {
    WIN_ONE,
    DRAW,
    WIN_SECOND
}
