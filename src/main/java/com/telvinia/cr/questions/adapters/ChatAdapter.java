/*
 * Binds a linked list of QuestionInfo entries into a RecyclerView, one questions_chat_item row per
 * entry. Each row holds three groups of views, and onBindViewHolder shows exactly one group for
 * the entry's kind. It fills that group's time and message texts from detail and label. Each
 * ViewHolder binds its annotated fields through a ViewBinder when it is constructed, and
 * onViewRecycled unbinds them. The list is held by reference, so callers that change it must
 * notify the adapter themselves.
 */
package com.telvinia.cr.questions.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.questions.model.QuestionInfo;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

import java.util.LinkedList;

import solver.SolverEnums;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    /**
     * Kept by reference from the constructor; getItemCount and onBindViewHolder read it directly,
     * so positions index into whatever it holds at bind time.
     */
    public final LinkedList<QuestionInfo> messages;

    public ChatAdapter(LinkedList<QuestionInfo> messages) {
        this.messages = messages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // row still takes the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.questions_chat_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionInfo chatMessage = messages.get(position);
        // Cases 0, 1 and 2 each make one group visible and hide the other two, because a recycled
        // holder may still be showing another kind. A value outside 0 to 2 matches no case and
        // leaves the holder's previous visibility and texts as they were.
        switch (SolverEnums.zeroBasedIndex(chatMessage.kind)){
            case 0:
                holder.userGroup.setVisibility(View.VISIBLE);
                holder.admGroup.setVisibility(View.GONE);
                holder.serviceGroup.setVisibility(View.GONE);
                // In every branch, detail goes to the time view and label goes to the message
                // view.
                holder.userTimeView.setText(chatMessage.detail);
                holder.userMsgView.setText(chatMessage.label);
                break;
            case  1:
                holder.admGroup.setVisibility(View.VISIBLE);
                holder.userGroup.setVisibility(View.GONE);
                holder.serviceGroup.setVisibility(View.GONE);
                // amdTimeView is the time view of the second group.
                holder.amdTimeView.setText(chatMessage.detail);
                holder.admMsgView.setText(chatMessage.label);
                break;
            case 2:
                holder.serviceGroup.setVisibility(View.VISIBLE);
                holder.userGroup.setVisibility(View.GONE);
                holder.admGroup.setVisibility(View.GONE);
                holder.serviceTimeView.setText(chatMessage.detail);
                holder.serviceMsgView.setText(chatMessage.label);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Releases the bindings made in the ViewHolder constructor.
        ViewBinder binder = holder.getBinding();
        if(binder != null) binder.unbind();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.user_group) public Group userGroup;
        @BindView(R.id.adm_group) public Group admGroup;
        @BindView(R.id.service_group) public Group serviceGroup;

        @BindView(R.id.questions_chat_user_time) public AppCompatTextView userTimeView;
        @BindView(R.id.questions_chat_user_msg) public AppCompatTextView userMsgView;
        @BindView(R.id.questions_chat_adm_time) public AppCompatTextView amdTimeView;
        @BindView(R.id.questions_chat_adm_msg) public AppCompatTextView admMsgView;
        @BindView(R.id.questions_chat_service_time) public AppCompatTextView serviceTimeView;
        @BindView(R.id.questions_chat_service_msg) public AppCompatTextView serviceMsgView;

        private final View view;
        private final ViewBinder binding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            ViewBinder binding = new ViewBinder();
            // Binding happens once per holder, against the activity from NvUtil and this row's
            // view, not on every onBindViewHolder.
            binding.bind(NvUtil.getInstance().getActivity(), this, view);
            this.binding = binding;
        }

        public ViewBinder getBinding() {
            return binding;
        }

        public View getView() {
            return view;
        }
    }
}
