/*
 * Shows one support request as a chat and keeps it live. init binds the views and attaches a
 * ChatAdapter over messagesList. It listens for height changes, sets the status label and colour
 * from the request's level, and sends the token and ticket id as "support_ticket_message_all". The
 * reply goes to loadMessages, which refills the list and subscribes to "support_ticket_answer" for
 * replies that arrive later. supportTicketsEnabled stays false while the chat is open. A sent
 * message is added locally at once and then emitted. onDestroy unsubscribes, sets the flag back to
 * true, drops the socket, unbinds and runs the close callback.
 */
package com.telvinia.cr.questions;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;
import app.questions.model.ChatRequest;
import app.questions.model.QuestionInfo;
import app.questions.network.QuestionsNotificationController;
import app.launcher.tasks.UiUtils;
import view.binding.ViewBinder;
import view.binding.annotation.listener.OnClick;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.telvinia.cr.questions.adapters.ChatAdapter;
import com.telvinia.launcher.utils.SessionManager;
import com.nvidia.devtech.HeightProvider;
import com.nvidia.devtech.NvUtil;

import solver.SolverEnums;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.socket.client.Ack;

public class GrandQuestionChat
    implements ScreenController, HeightProvider.HeightListener {
  private final ChatRequest chatData;
  private final Runnable onCloseCallback;
  /**
   * Shared with the adapter in display order; after each change the view scrolls to the last
   * element. Socket callbacks change it through runOnUiThread.
   */
  private final LinkedList<QuestionInfo> messagesList = new LinkedList<>();
  @BindView(R.id.questions_chat_recycler)
  public RecyclerView chatRecycler;
  @BindView(R.id.questions_chat_header)
  public AppCompatTextView headerView;
  @BindView(R.id.questions_chat_status)
  public AppCompatTextView statusView;
  @BindView(R.id.questions_chat_send)
  public AppCompatImageView chatSend;
  @BindView(R.id.questions_chat_et)
  public AppCompatEditText chatET;
  private ViewBinder binding;
  private ChatAdapter adapter;
  private View rootView;

  /**
   * The scroll is posted so it runs after the notify has taken effect; with no messages the
   * position is -1.
   */
  private void notifyAndScroll() {
    adapter.notifyDataSetChanged();
    chatRecycler.post(() -> chatRecycler.scrollToPosition(adapter.getItemCount() - 1));
  }

  private void loadHistory(Object[] args) {
    messagesList.clear();
    try {
      JSONArray data = (JSONArray) args[0];
      for (int i = 0; i < data.length(); i++) {
        JSONObject message = data.getJSONObject(i);

        addMessage(message);
      }
      QuestionsNotificationController.socket.on("support_ticket_answer",
          args1 -> addMessage((JSONObject) args1[0]));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs on the UI thread, posted by addMessage after that message's add.
   */
  public void scrollToBottom() {
    adapter.notifyDataSetChanged();
    chatRecycler.post(() -> chatRecycler.scrollToPosition(adapter.getItemCount() - 1));
  }

  public GrandQuestionChat(ChatRequest request, Runnable onCloseCallback) {
    chatData = request;
    this.onCloseCallback = onCloseCallback;
  }

  @Override
  public int getLayoutId() {
    return R.layout.question_chat;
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

    adapter = new ChatAdapter(messagesList);
    chatRecycler.setAdapter(adapter);

    // The provider is set up on this screen's root, and onHeightChanged receives its updates.
    HeightProvider heightProvider = new HeightProvider(NvUtil.getInstance().getActivity()).init(rootView);

    heightProvider.setHeightListener(this);

    String status;
    int color;
    // Status index: open, under review, answered, anything else is closed
    switch (SolverEnums.zeroBasedIndex(chatData.level)) {
      case 0:
        status = "открыто";
        color = 0xFF8B8B8B;
        break;
      case 1: {
        status = "на рассмотрении";
        color = 0xFFF2DE00;
        break;
      }
      case 2: {
        status = "ответ получен";
        color = 0xFF7CFF4F;
        break;
      }
      default: {
        status = "закрыто";
        color = 0xFFFF4F4F;
      }
    }
    // For chatId 57 the header reads "обращение #57".
    headerView.setText(new StringBuilder("обращение #").append(chatData.chatId).toString());
    statusView.setText(status);
    statusView.setTextColor(color);
    UiUtils.applyGradient(headerView, -1, 0x66FFFFFF);
    JSONObject data = new JSONObject();

    try {
      data.put("token", SessionManager.getInstance().sessionToken);
      data.put("ticket_id", chatData.chatId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (QuestionsNotificationController.socket == null)
      new QuestionsNotificationController(false);
    // The reply runs loadMessages on the socket thread.
    QuestionsNotificationController.socket.emit("support_ticket_message_all", data,
        (Ack) this::loadMessages);
    // Stays false until onDestroy sets it back to true.
    QuestionsNotificationController.supportTicketsEnabled = false;

  }

  public void loadMessages(Object[] args) {
    // Messages are cleared and re-added on the UI thread. Each addMessage posts its own notify
    // and scroll.
    NvUtil.getInstance().getActivity().runOnUiThread(messagesList::clear);
    try {
      JSONArray data = (JSONArray) args[0];
      for (int i = 0; i < data.length(); i++) {
        JSONObject message = data.getJSONObject(i);

        addMessage(message);
      }
      // Subscribed only after the history has been queued, so live answers are added after the
      // history. If the history fails to parse, the catch skips this step and no live listener is
      // added.
      QuestionsNotificationController.socket.on("support_ticket_answer",
          args1 -> addMessage((JSONObject) args1[0]));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    HudUtils.removeViewFromParent(getView());
    // Removes the answer listener before disconnecting, so a late answer is not added to the
    // removed screen.
    QuestionsNotificationController.socket.off("support_ticket_answer");
    QuestionsNotificationController.supportTicketsEnabled = true;
    QuestionsNotificationController.disconnectSocket();
    if (binding != null) binding.unbind();
    onCloseCallback.run();
  }

  @OnClick(R.id.question_chat_back)
  public void onBackBtnClick(View view) {
    onDestroy();
  }

  @OnClick(R.id.questions_chat_send)
  @SuppressLint("NotifyDataSetChanged")
  public void onSendBtnClick(View view) {
    String messageText = chatET.getText().toString();
    // Formats the local time as year.month.day followed by 24-hour time with seconds.
    String dateText =
        new SimpleDateFormat("yyyy.MM.dd, HH:mm:ss", Locale.getDefault()).format(new Date());
    JSONObject data = new JSONObject();
    // An empty text returns before anything is added or sent; the unused date and JSON object are
    // discarded.
    if (messageText.equals("")) return;
    // Added locally with type 1 before the server confirms, so it appears at once. The server's
    // reply to the send is only logged.
    messagesList.add(new QuestionInfo(messageText, dateText, 1));
    adapter.notifyDataSetChanged();
    chatET.setText("");
    chatRecycler.post(() -> chatRecycler.scrollToPosition(adapter.getItemCount() - 1));

    try {
      data.put("token", SessionManager.getInstance().sessionToken);
      data.put("ticket_id", chatData.chatId);
      data.put("message", messageText);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    QuestionsNotificationController.socket.emit("support_ticket_message", data
        , (Ack) GrandQuestionChat::logSendResponse
    );
  }

  @SuppressLint("NotifyDataSetChanged")
  private void addMessage(JSONObject message) {
    try {
      QuestionInfo info = new QuestionInfo(message.getString("message"), message.getString("date"),
          SolverEnums.messageTypeValueOf(message.getString("type").toUpperCase()));
      NvUtil.getInstance().getActivity().runOnUiThread(() -> messagesList.add(info));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // addMessage is called from socket callbacks, so the list and adapter updates run on the UI thread.
    NvUtil.getInstance().getActivity().runOnUiThread(this::scrollToBottom);
  }

  private void scrollToLast() {
    chatRecycler.scrollToPosition(adapter.getItemCount() - 1);
  }

  private void addMessageFromResponse(Object[] args) {
    addMessage((JSONObject) args[0]);
  }

  /**
   * Logs the reply arguments at error level under the "chatdebug" tag.
   */
  public static void logSendResponse(Object[] args) {
    Log.e("chatdebug", new StringBuilder("onSendBtnClick: ").append(Arrays.toString(args)).toString());
  }

  @Override
  public void onHeightChanged(int height, int marginBottom) {
    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) chatET.getLayoutParams();
    params.setMargins(0, 0, 0, marginBottom);
    chatET.setLayoutParams(params);

  }
}
