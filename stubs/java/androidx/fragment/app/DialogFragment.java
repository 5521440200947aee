/* Stand-in for androidx.fragment's DialogFragment (an AAR): a fragment shown in its own Dialog, made
 * by onCreateDialog before onCreateView fills it; dismissing the dialog removes the fragment. */
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class DialogFragment extends Fragment {

    private Dialog dialog;
    private boolean cancelable = true;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public void show(FragmentManager manager, String tag) {
        manager.add(this, null, tag);
        // Here the dialog and its view are made at once inside show, whereas the library commits a
        // transaction and makes them later in the fragment's lifecycle.
        dialog = onCreateDialog(null);
        view = onCreateView(LayoutInflater.from(dialog.getContext()), null, null);
        if (view != null) {
            dialog.setContentView(view);
            onViewCreated(view, null);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(d -> {
            if (this.manager != null) this.manager.remove(this);
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        else if (manager != null) manager.remove(this);
    }

    @Override
    public void onDestroyView() {
        View content = view;
        super.onDestroyView();
        if (content != null && dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
