package com.dornevia.mod.support.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.model.ChatMessage;

import f0.c_2;

/**
 * Base holder for chat messages. bind and unbind do nothing here and are overridden by subclasses.
 */
public class BaseMessageViewHolder extends RecyclerView.ViewHolder {
    public BaseMessageViewHolder(View view) {
        super(view);
        c_2.v(view, "view");
    }
    public void bind(ChatMessage message) {
       c_2.v(message, "message");
    }
    public void unbind() {
    }
}
