/*
 * Lets the user write a new support request on top of the list screen. init binds the views and
 * fills the background with a blurred capture of the parent view. The create click builds a JSON
 * request from the text, the selected character's name, device details, the server and the session
 * token. It sends this as "support_ticket_add", and the reply goes to handleQuestionCreated. That
 * method closes this screen, refreshes the list and opens a chat for the id the server returns.
 * Each text change updates a counter against 1000.
 */
package com.telvinia.cr.questions;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;
import app.questions.model.ChatRequest;
import app.questions.network.QuestionsNotificationController;
import app.launcher.tasks.UiUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.listener.OnTextChanged;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.CharacterManager;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;
import com.nvidia.devtech.NvUtil;

import io.socket.client.Ack;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.util.GrandWorkUtils;

public class GrandNewQuestion implements ScreenController {
  private final View parentView;
  @BindView(R.id.questions_new_bg)
  public AppCompatImageView bgView;
  @BindView(R.id.questions_new_header)
  public AppCompatTextView headerView;
  @BindView(R.id.questions_symbols)
  public AppCompatTextView symbolsView;
  @BindView(R.id.question_msg)
  public AppCompatEditText questionMessage;

  private ViewBinder binding;
  private View rootView;
  /**
   * Close callback for a chat opened from here, so closing that chat runs nothing further.
   */
  public static void emptyCallback() {
  }

  public static void openChatFromResponse(JSONObject chatJSONResponse) {
    try {
      // Only "id" is read from the server reply; a missing id throws, the exception is logged and
      // no chat opens.
      ChatRequest chatRequest = new ChatRequest(chatJSONResponse.getInt("id"), 1);
      GrandQuestionChat chat = new GrandQuestionChat(chatRequest, GrandNewQuestion::emptyCallback);
      // addHudView inflates the chat's layout and returns the view that init then binds.
      chat.init(HudUtils.addHudView(chat.getLayoutId()));
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public GrandNewQuestion(View parentView) {
    this.parentView = parentView;
  }

  @Override
  public int getLayoutId() {
    return R.layout.questions_new_question;
  }

  @Override
  public View getView() {
    return rootView;
  }

  @Override
  public void init(View rootView) {

    this.rootView = rootView;
    ViewBinder binding = new ViewBinder();
    binding.bind(NvUtil.getInstance().getActivity(), this, rootView);
    this.binding = binding;
    // Captures parentView into a bitmap, blurs it and uses the result as this screen's background.
    bgView.setImageBitmap(GrandWorkUtils.blurSmall(GrandWorkUtils.captureViewBitmap(parentView)));
    UiUtils.applyGradient(headerView, -1, 0x66FFFFFF);

  }

  @OnClick(R.id.questions_new_create)
  @SuppressLint("HardwareIds")
  public void onCreateQuestionBtnClicked(View view) {


    // Only an exactly empty text stops the send; whitespace-only text is still sent.
    if (questionMessage.getText().toString().equals("")) return;
    int selectedCharacterId = SessionManager.getInstance().selectedCharacterId;
    String userName = "UNKNOWN";
    // The loop does not break, so with duplicate ids the last match wins. With no match the name
    // stays "UNKNOWN".
    for (CharacterManager.CharacterInfo characters : CharacterManager.getInstance().characters) {
      if (characters.id == selectedCharacterId) {
        userName = characters.userName;
      }
    }

    JSONObject questionObject = new JSONObject();
    try {
      JSONObject deviceInfo = new JSONObject();
      deviceInfo.put("dI_RELEASE", Build.VERSION.RELEASE);
      deviceInfo.put("dI_DEVICE", Build.DEVICE);
      deviceInfo.put("dI_MODEL", Build.MODEL);
      deviceInfo.put("dI_PRODUCT", Build.PRODUCT);
      deviceInfo.put("dI_BRAND", Build.BRAND);
      deviceInfo.put("dI_HARDWARE", Build.HARDWARE);
      deviceInfo.put("dI_MANUFACTURER", Build.MANUFACTURER);
      deviceInfo.put("dI_HOST", Build.HOST);
      // The serial field comes from the session's device id, not from Build.
      deviceInfo.put("dI_SERIAL", SessionManager.getInstance().getDeviceId());

      questionObject.put("device", deviceInfo);

      questionObject.put("client_version", "1.58-grand-1.58");
      questionObject.put("user_name", userName);
      questionObject.put("server", GameServerManager.servers.get(SessionManager.getInstance().selectedServer).server);
      questionObject.put("question", questionMessage.getText().toString());
      questionObject.put("token", SessionManager.getInstance().sessionToken);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (QuestionsNotificationController.socket == null)
      new QuestionsNotificationController(false);
    QuestionsNotificationController.socket.emit("support_ticket_add", questionObject, (Ack) this::handleQuestionCreated);
    // The input is cleared right after the emit, before any reply arrives.
    questionMessage.setText("");
  }

  @OnClick(R.id.questions_new_back)
  public void onBackBtnClicked(View view) {
    onDestroy();
  }

  @Override
  public void onDestroy() {
    HudUtils.removeViewFromParent(rootView);
    // Drops the shared socket; handleQuestionCreated relies on the list and the chat opening a new
    // one.
    QuestionsNotificationController.disconnectSocket();
    if (binding != null) binding.unbind();
  }

  @OnTextChanged(R.id.question_msg)
  public void onInputCurrency(CharSequence s, int start, int before, int count) {
    // Shows the current length against 1000; for example, 42 characters display as "42 / 1000".
    symbolsView.setText(questionMessage.getText().length() + " / 1000");
  }

  private void handleQuestionCreated(Object[] args) {
    // Runs in the socket callback. On the UI thread, in this order, it closes this screen, refreshes
    // the list if shown and opens the chat: closing drops this socket, so the list and the chat
    // ask on a new one and their answers are not lost.
    NvUtil.getInstance().getActivity().runOnUiThread(() -> { onDestroy(); GrandListOfQuestions.update(); });
    // The cast runs on the socket thread. If it fails, the close and the refresh are already
    // queued, but no chat is opened.
    JSONObject chatJSONResponse = (JSONObject) args[0];
    NvUtil.getInstance().getActivity().runOnUiThread(() -> openChatFromResponse(chatJSONResponse));
  }
}
