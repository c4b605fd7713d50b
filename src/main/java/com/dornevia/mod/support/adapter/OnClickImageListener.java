/*
 * Callback receiving the clicked item view, its position and the ChatMessage shown there.
 */
package com.dornevia.mod.support.adapter;

import android.view.View;

import com.dornevia.mod.model.ChatMessage;

public interface OnClickImageListener {
    void onClick(View itemView, int position, ChatMessage message);
}
