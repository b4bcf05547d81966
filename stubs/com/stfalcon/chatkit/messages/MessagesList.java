// Stand-in for ChatKit's MessagesList (com.stfalcon.chatkit): the chat RecyclerView. A
// MessagesListAdapter set on it gets a reversed vertical LinearLayoutManager (newest at the bottom).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {

    public MessagesList(Context context) {
        super(context);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Any adapter is accepted here, whereas ChatKit's MessagesList throws from this override
        // and takes its adapter only through setAdapter(MessagesListAdapter).
        if (adapter instanceof MessagesListAdapter) {
            if (getLayoutManager() == null) {
                setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
            }
            ((MessagesListAdapter<?>) adapter).setLayoutManager(getLayoutManager());
        }
        super.setAdapter(adapter);
    }
}
