/*
 * Named drawable with description and tag, resolving its resource id from a drawable name through
 * the NvUtil activity's resources at construction.
 */
package app.model.data;

import com.nvidia.devtech.NvUtil;

public class LabeledDrawable {
    public final String name;
    public final String description;
    public final String tag;
    public final int resId;

    public LabeledDrawable(String name, String desc, String tag, String resName) {
        this.name = name;
        this.description = desc;
        this.tag = tag;
        // getIdentifier returns 0 when no drawable has that name.
        int id = NvUtil.getInstance().getActivity().getResources()
                .getIdentifier(resName, "drawable", NvUtil.getInstance().getActivity().getPackageName());
        this.resId = id;
    }
}
