/*
 * Root view holder for chat messages: bind only checks that the message is non-null and unbind
 * does nothing, so subclasses such as RightViewHolder add their own binding after calling
 * super.bind.
 */
package com.dornevia.mod.support.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.mod.model.ChatMessage;

import kotlin.jvm.internal.Intrinsics;

public class BaseMessageViewHolder extends RecyclerView.ViewHolder {
    public BaseMessageViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
    public void bind(ChatMessage message) {
       Intrinsics.checkNotNullParameter(message, "message");
    }
    public void unbind() {
    }
}
