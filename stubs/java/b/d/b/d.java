/* Stand-in for Fast Android Networking's Priority, under the name the callers use. */
package b.d.b;

public enum d {
    HIGH
}
