/* Stand-in for the VK SDK's VKAuthManager, under the name the callers use. */
package b.a.a.a.z;

import b.a.a.a.s_2;

public class b_2 {

    /** Key-value storage of the token. */
    public final s_2 a_4;

    public b_2(s_2 storage) {
        a_4 = storage;
    }
}
