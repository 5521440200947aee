/* Stand-in for ButterKnife's runtime (butterknife.Unbinder, an AAR): what bind returns. */
package butterknife;

public interface Unbinder {

    default void unbind() {}

    Unbinder EMPTY = new Unbinder() {};
}
