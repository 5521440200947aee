/*
 * Lists ChatRequest items in a RecyclerView of question_list_item rows. onBindViewHolder maps each
 * request's level to a status title and an ARGB text color. It writes the id, the body with its
 * mode, and the title into the row. It also attaches to the row's go view a
 * QuestionChatClickListener built from this adapter and the request. ViewHolders bind their
 * annotated views through a ViewBinder at construction and unbind them when recycled. The adapter
 * also carries the rootView it was given at construction.
 */
package com.telvinia.cr.questions.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.questions.adapter.QuestionChatClickListener;
import app.questions.model.ChatRequest;
import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;

import com.telvinia.cr.R;
import com.nvidia.devtech.NvUtil;

import java.util.List;

import solver.SolverEnums;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount reports its current size.
     */
    public final List<ChatRequest> questions;
    public final View rootView;

    public QuestionsAdapter(View rootView, List<ChatRequest> questions) {
        this.rootView = rootView;
        this.questions = questions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatRequest request = questions.get(position);
        int state;
        String statusTitle;
        // Levels 0, 1 and 2 each get their own color and title; every other result, including
        // negatives, falls to default, so the status view is always set.
        switch (SolverEnums.zeroBasedIndex(request.level)){
            case 0:
                // Full-alpha ARGB color, applied with setTextColor below.
                state = 0xFF8B8B8B;
                statusTitle = "открыто";
                break;
            case 1:
                state = 0xFFF2DE00;
                statusTitle = "на рассмотрении";
                break;
            case 2:
                state = 0xFF7CFF4F;
                statusTitle = "ответ получен";
                break;
            default:
                state = 0xFFFF4F4F;
                statusTitle = "закрыто";
                break;
        }

        // Example: chatId 12 gives "# 12"; body "Name" with mode 3 gives "Name (3)".
        holder.numberView.setText(new StringBuilder("# ").append(request.chatId).toString());
        holder.nickView.setText(new StringBuilder().append(request.body).append(" (")
                .append(request.mode).append(")").toString());
        // The request's title field fills the date view.
        holder.dateView.setText(request.title);
        holder.statusView.setText(statusTitle);
        holder.statusView.setTextColor(state);
        // A new listener is set on each bind and replaces the one from the row's previous item, so
        // a tap refers to the request now shown.
        holder.goView.setOnClickListener(new QuestionChatClickListener(this, request));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Unbinds what the holder's constructor bound.
        ViewBinder binder = holder.getBinding();
        if(binder != null) binder.unbind();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.question_item_status) public AppCompatTextView statusView;
        @BindView(R.id.question_item_number) public AppCompatTextView numberView;
        @BindView(R.id.question_item_date) public AppCompatTextView dateView;
        @BindView(R.id.question_item_nick) public AppCompatTextView nickView;
        @BindView(R.id.question_item_go) public AppCompatImageView goView;

        private final View view;
        private final ViewBinder binding;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            ViewBinder binding = new ViewBinder();
            // Binds once per holder, against the NvUtil activity and this row's view.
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
