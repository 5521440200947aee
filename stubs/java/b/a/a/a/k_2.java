/* Stand-in for the type of the VK SDK's listener field, under the name the callers use (no member of
 * it is used). */
package b.a.a.a;

public interface k_2 {}
