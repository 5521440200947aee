/* Stand-in for the VK SDK's VKScope, under the name the callers use (the app asks for no scope). */
package b.a.a.a.z;

public enum e {}
