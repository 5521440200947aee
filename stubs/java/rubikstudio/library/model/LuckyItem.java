/* Stand-in for LuckyWheel's LuckyItem (rubikstudio.library.model, a JitPack AAR): a sector's label and
 * its colour. */
package rubikstudio.library.model;

public class LuckyItem {

    public String topText;
    public int color;
}
