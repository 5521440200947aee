package com.telvinia.cr.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;
import app.client.core.network.NetworkClient;
import net.telvinia.network.callback.ObjectResponseHandler;
import app.reports.model.ReportData;
import app.reports.model.ReportStatus;
import app.reports.scroll.EndlessScrollListener;
import app.launcher.tasks.PrefsStore;
import app.launcher.tasks.UiUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.report.adapters.ReportsAdapter;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The complaints list: the player's complaints of the chosen status (or those filed by
 * or against the player), a page at a time as the list scrolls. A row opens GrandReportInfo and the
 * new button opens GrandReportCreate.
 */
public final class GrandReportsMain implements ScreenController {

    /**
     * Set while a page is requested. An empty page leaves it set, so scrolling to the end asks for
     * no further pages until another status is chosen.
     */
    public boolean isLoading;

    /**
     * The page last requested, counted from 1.
     */
    public int page;

    public ReportStatus currentStatus = ReportStatus.ALL;

    @AnimationRes(R.anim.btn_click)
    private Animation btnClickAnim;

    /**
     * One tab per ReportStatus, in the enum's declaration order.
     */
    @BindView({R.id.reports_tab_created, R.id.reports_tab_user_comment, R.id.reports_tab_considered,
            R.id.reports_tab_from, R.id.reports_tab_to, R.id.reports_tab_all})
    private List<AppCompatTextView> tabViews;

    @BindView(R.id.reports_recycler)
    private RecyclerView reportsView;

    private final ArrayList<ReportData> reports = new ArrayList<>();
    private ReportsAdapter adapter;

    @OnClick(cooldown = 1000, value = R.id.reports_new)
    public void onNewBtnClick(final View btnView) {
        btnView.startAnimation(btnClickAnim);
        new GrandReportCreate(activity);
    }

    @OnClick(cooldown = 1000, value = R.id.reports_close)
    public void onCloseBtnClick(final View btnView) {
        btnView.startAnimation(btnClickAnim);
        UiUtils.removeFromParent(view);
        onDestroy();
    }

    /**
     * Starts the list again from page 1 with the given status; the chosen tab is drawn yellow.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void selectStatus(final ReportStatus status) {
        currentStatus = status;
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == status.ordinal() ? 0xFFFFD554 : 0xFFFFFFFF);
        }
        reports.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        isLoading = true;
        getData(status);
    }

    /**
     * Asks for the current page of the given status; the rows are added to the end of the list.
     */
    public void getData(final ReportStatus status) {
        final JSONObject json = new JSONObject();
        try {
            json.put("server", GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server);
            // The ordinal, as the server reports a complaint's status.
            json.put("status", status.ordinal());
            json.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkClient.sendPost(PrefsStore.getInstance().prefs.getString("reports_host", "https://reports.example") + "/api/launcher/complaints", new ObjectResponseHandler() {

            @Override
            public void onResponse(final JSONObject response_json) throws JSONException {
                // A page asked for before another tab was chosen is dropped.
                if (status != currentStatus) return;

                final JSONArray items = response_json.getJSONArray("complaints");
                final int start = reports.size();
                for (int i = 0; i < items.length(); i++) {
                    final JSONObject j = items.getJSONObject(i);
                    // The images are left empty: GrandReportInfo fetches the whole complaint.
                    reports.add(new ReportData(
                            j.getInt("id"),
                            ReportStatus.values()[j.getInt("status")],
                            j.getString("createdAt"),
                            j.getString("from_user_name"),
                            j.getString("to_user_name"),
                            j.getString("text"),
                            j.getString("admin_name"),
                            j.getString("answer"),
                            j.getString("comment"),
                            j.getString("comment_date"),
                            j.getString("to_user_name"),
                            new ArrayList<>(),
                            new ArrayList<>(),
                            j.getInt("to_user_id")));
                }
                if (items.length() > 0) {
                    isLoading = false;
                    adapter.notifyItemRangeInserted(start, items.length());
                }
            }

        }, json, true);
    }

    // ---------------------------------------------------------------------------------------------

    private final Activity activity;

    private View view;
    private ViewBinder binding;

    public GrandReportsMain(final Activity activity) {
        this.activity = activity;

        // Inside the game the list is a HUD view; otherwise it is an overlay on the activity.
        if (activity instanceof NvEventQueueActivity) {
            init(HudUtils.addHudView(getLayoutId()));

        } else {
            init(UiUtils.addOverlayView(activity, getLayoutId()));

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.reports_main;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void init(final View view) {
        this.view = view;

        // Consumes every touch so taps do not reach views beneath the list.
        view.setOnTouchListener((v, event) -> true);

        binding = new ViewBinder();
        binding.bind(activity, this, this.view);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        reportsView.setLayoutManager(layoutManager);
        adapter = new ReportsAdapter(reports, activity);
        reportsView.setAdapter(adapter);
        reportsView.addOnScrollListener(new PagingScrollListener(this, layoutManager));

        for (final AppCompatTextView tab : tabViews) {
            tab.setOnClickListener(v -> selectStatus(ReportStatus.values()[tabViews.indexOf(v)]));
        }
        selectStatus(currentStatus);
    }

    @Override
    public void onDestroy() {
        if (binding != null)
            binding.unbind();
    }

    /**
     * Asks for the next page once the list is scrolled to its end (see EndlessScrollListener).
     */
    public static final class PagingScrollListener extends EndlessScrollListener {
        public final GrandReportsMain this$0;

        public PagingScrollListener(final GrandReportsMain main, final LinearLayoutManager layoutManager) {
            super(layoutManager);
            this.this$0 = main;
        }
    }
}
