/*
 * Subclass of b_2 with no members; b_2 creates one when d.a is below 9.
 */
package b.m.c.p.h;

public final class a extends b_2 {
}
