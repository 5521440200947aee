/*
 * Click handler that opens DonateMenuActivity through an explicit intent. The activity held by the
 * NvUtil singleton serves both as the intent's context and as the caller that starts it.
 */
package donate.ui;

import android.content.Intent;
import android.view.View;

import com.telvinia.cr.donate.GrandDonate;
import com.telvinia.launcher.activities.DonateMenuActivity;
import com.nvidia.devtech.NvUtil;

public final class DonateMenuClickListener implements View.OnClickListener {

    public final GrandDonate donate;

    public DonateMenuClickListener(GrandDonate donate) {
        this.donate = donate;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(NvUtil.getInstance().getActivity(), DonateMenuActivity.class);
        NvUtil.getInstance().getActivity().startActivity(intent);
    }
}
