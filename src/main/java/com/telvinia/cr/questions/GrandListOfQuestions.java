/*
 * Shows the support requests for the current session as a list. init binds the views and styles
 * the headers. It then points a new adapter at the shared static list and calls update before
 * attaching that adapter to the recycler. update works only while a list screen is shown. It sends
 * the session token as "support_tickets" over the shared socket, and its reply fills the list on
 * the UI thread. onDestroy removes the view, drops the socket, clears the shown flag and runs the
 * close callback, so later update calls do nothing.
 */
package com.telvinia.cr.questions;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;
import app.questions.model.ChatRequest;
import app.questions.network.QuestionsNotificationController;
import app.launcher.tasks.UiUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.questions.adapters.QuestionsAdapter;
import com.telvinia.launcher.utils.SessionManager;
import com.nvidia.devtech.NvUtil;

import solver.SolverEnums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.socket.client.Ack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrandListOfQuestions implements ScreenController {

  /**
   * Shared by every list screen and handed to the adapter in init(). update() reads the answer in
   * the socket callback and refills it on the UI thread, where the adapter reads it.
   */
  private static final List<ChatRequest> questions = new ArrayList<>();
  private final Runnable onCloseCallback;
  private final QuestionType questionType;
  /**
   * Static so that update can notify it without an instance. It is replaced on each init, so
   * update always notifies the adapter of the most recently opened list.
   */
  private static QuestionsAdapter adapter;

  @BindView(R.id.header_nick)
  public AppCompatTextView headerNickView;
  @BindView(R.id.header_number)
  public AppCompatTextView headerNumberView;
  @BindView({R.id.header_date, R.id.header_status, R.id.header_go})
  public List<AppCompatTextView> headers;
  @BindView(R.id.questions_header)
  public AppCompatTextView headerView;
  @BindView(R.id.questions_recycler)
  public RecyclerView questionsView;

  /**
   * Set by init and cleared by onDestroy. It turns update into a no-op outside that window,
   * including calls made from the new-question screen.
   */
  private static boolean isShowed = false;

  private ViewBinder binding;
  private View rootView;

  @SuppressLint("NotifyDataSetChanged")
  public static void update() {
    if (!isShowed) return;

    JSONObject data = new JSONObject();
    try {
      data.put("token", SessionManager.getInstance().sessionToken);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // When no socket exists, a controller is constructed first; the emit on the next line reads
    // the static socket field.
    if (QuestionsNotificationController.socket == null) {
      new QuestionsNotificationController(false);
    }

    QuestionsNotificationController.socket.emit("support_tickets", data, (Ack) os -> {
      try {
        // If the reply is not a JSONArray, the cast throws ClassCastException, which the outer
        // catch logs.
        JSONArray questionsJson = (JSONArray) os[0];
        final List<ChatRequest> loaded = new ArrayList<>();
        try {
          for (int i = 0; i < questionsJson.length(); i++) {
            JSONObject item = questionsJson.optJSONObject(i);
            // status is used as an index into questionStatusValues(). An out-of-range value
            // throws, and the outer catch handles it. The list is then left as it was and the
            // adapter is not notified.
            loaded.add(new ChatRequest(item.getInt("id"), item.getInt("server"), item.getString("user_name"), HudUtils.formatDate(item.getString("updatedAt")), SolverEnums.questionStatusValues()[item.getInt("status")]));

          }
          // The new list is built on the socket thread, and only the swap runs on the UI thread,
          // so the adapter never reads a half-filled list.
          NvUtil.getInstance().getActivity().runOnUiThread(() -> {
            questions.clear();
            questions.addAll(loaded);
            // The list shows the server's order reversed: a reply of A, B, C appears as C, B, A.
            Collections.reverse(questions);
            adapter.notifyDataSetChanged();
          });
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  public GrandListOfQuestions(QuestionType questionType, Runnable onCloseCallback) {
    this.questionType = questionType;
    this.onCloseCallback = onCloseCallback;
  }

  /**
   * -1 is the int 0xFFFFFFFF, opaque white; it is paired with white at alpha 0x66.
   */
  public static void styleHeader(AppCompatTextView view) {
    UiUtils.applyGradient(view, -1, 0x66FFFFFF);
  }

  @Override
  public int getLayoutId() {
    return R.layout.questions_list;
  }

  @Override
  public View getView() {
    return rootView;
  }

  @Override
  public void init(View rootView) {
    this.rootView = rootView;
    isShowed = true;
    ViewBinder binding = new ViewBinder();
    binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
    this.binding = binding;
    // Assigned before update() runs, because update's UI-thread step calls
    // adapter.notifyDataSetChanged.
    adapter = new QuestionsAdapter(getView(), questions);
    if (questionType == QuestionType.GAME) {
      headerView.setText("вопросы по игре");
    }
    styleHeader(headerView);
    styleHeader(headerNickView);
    // The number column uses its own yellow pair instead of styleHeader.
    UiUtils.applyGradient(headerNumberView, 0xFFFFD554, 0x26FFD554);
    headers.forEach(GrandListOfQuestions::styleHeader);
    update();
    questionsView.setAdapter(adapter);
  }

  @OnClick(R.id.questions_back)
  public void onBackBtnClicked(View view) {
    onDestroy();
  }

  @Override
  public void onDestroy() {
    HudUtils.removeViewFromParent(getView());
    // Drops the shared socket; the next screen or update that needs it constructs a new
    // controller.
    QuestionsNotificationController.disconnectSocket();
    if (binding != null) binding.unbind();
    isShowed = false;
    onCloseCallback.run();
  }

  @OnClick(R.id.questions_new)
  public void onNewBtnClicked(View view) {
    // Receives this screen's root so it can capture it as its blurred background.
    GrandNewQuestion question = new GrandNewQuestion(getView());
    question.init(HudUtils.addHudView(question.getLayoutId()));
  }

  public enum QuestionType {
    TECH, GAME
  }
}
