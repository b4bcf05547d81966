// Stand-in for ChatKit's MessagesListAdapter (com.stfalcon.chatkit): the chat list adapter.
// items holds the rows newest first; after each day's messages comes one date header row
// (a Date item), so with a reversed layout the header shows above that day's messages.
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder> {

    protected List<Wrapper> items = new ArrayList<>();

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private RecyclerView.LayoutManager layoutManager;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding passes no selection state, click listeners or date header formatter, all of
        // which ChatKit's adapter hands to MessageHolders at this point.
        holders.bind(holder, items.get(position).item, imageLoader);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item, senderId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();
        }
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Puts a message at the head (newest end), with a new date header if it starts a new day. */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean sameDay = !items.isEmpty() && items.get(0).item instanceof IMessage
                && DateFormatter.isSameDay(message.getCreatedAt(), ((IMessage) items.get(0).item).getCreatedAt());
        if (!sameDay) {
            items.add(0, new Wrapper<>(message.getCreatedAt()));
        }
        items.add(0, new Wrapper<>(message));
        notifyItemRangeInserted(0, sameDay ? 1 : 2);
        if (scroll && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /** Appends older messages (newest first, or oldest first when reverse) at the tail. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<MESSAGE> list = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(list);
        }
        int last = items.size() - 1;
        if (last >= 0 && items.get(last).item instanceof Date
                && DateFormatter.isSameDay((Date) items.get(last).item, list.get(0).getCreatedAt())) {
            // The tail header's day continues with the first appended message; it moves below it.
            items.remove(last);
            notifyItemRemoved(last);
        }
        int start = items.size();
        for (int i = 0; i < list.size(); i++) {
            MESSAGE message = list.get(i);
            items.add(new Wrapper<>(message));
            if (i == list.size() - 1
                    || !DateFormatter.isSameDay(message.getCreatedAt(), list.get(i + 1).getCreatedAt())) {
                items.add(new Wrapper<>(message.getCreatedAt()));
            }
        }
        notifyItemRangeInserted(start, items.size() - start);
    }

    /** Replaces the message with the same id; false when there is none. */
    public boolean update(MESSAGE message) {
        int position = positionOf(message.getId());
        if (position < 0) {
            return false;
        }
        items.set(position, new Wrapper<>(message));
        notifyItemChanged(position);
        return true;
    }

    /** Updates the message, or adds it at the head when it is not in the list. */
    public void upsert(MESSAGE message) {
        if (!update(message)) {
            addToStart(message, false);
        }
    }

    /** Like upsert(message); an updated message is also moved to the head when asked. */
    public void upsert(MESSAGE message, boolean moveToStartIfUpdate) {
        if (moveToStartIfUpdate && positionOf(message.getId()) >= 0) {
            deleteById(message.getId());
            addToStart(message, false);
        } else {
            upsert(message);
        }
    }

    public void delete(MESSAGE message) {
        deleteById(message.getId());
    }

    public void deleteById(String id) {
        int position = positionOf(id);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
            removeEmptyDateHeaders();
        }
    }

    public void deleteByIds(String[] ids) {
        if (ids == null) {
            return;
        }
        for (String id : ids) {
            deleteById(id);
        }
    }

    public void clear() {
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    private int positionOf(String id) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i).item;
            if (item instanceof IMessage && ((IMessage) item).getId() != null
                    && ((IMessage) item).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** Drops date headers whose day has no message left (a header at the head or after another). */
    private void removeEmptyDateHeaders() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).item instanceof Date && (i == 0 || items.get(i - 1).item instanceof Date)) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /** One row of the list: a message or a date header (Date). */
    public static class Wrapper<DATA> {
        /**
         * ChatKit's Wrapper also carries an isSelected flag for selection mode; this one holds
         * only the item.
         */
        public DATA item;

        Wrapper(DATA item) {
            this.item = item;
        }
    }
}
