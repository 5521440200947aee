/*
 * Pairs a name with a drawable resource id, given directly or looked up by resource name.
 */
package app.model.data;

import com.nvidia.devtech.NvUtil;

public class DrawableRef {
    public final String name;
    public final int resId;

    public DrawableRef(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    /**
     * Lookup needs the NvUtil activity; an unknown name yields 0.
     */
    public DrawableRef(String name, String resName) {
        this.name = name;
        int id = NvUtil.getInstance().getActivity().getResources()
                .getIdentifier(resName, "drawable", NvUtil.getInstance().getActivity().getPackageName());
        this.resId = id;
    }
}
