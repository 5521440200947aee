/* Stand-in for LuckyWheel's LuckyItem (rubikstudio.library.model, a JitPack AAR) under the name the
 * callers use: a = the sector's label, b = its colour. */
package wheel.data.model;

public class WheelItem {

    public String a;
    public int b;
}
