// Stand-in for ChatKit's MessageHolders (com.stfalcon.chatkit): which ViewHolder class and layout
// show each kind of chat row (date header, incoming/outcoming text and image, registered types).
package com.stfalcon.chatkit.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageHolders {

    static final int VIEW_TYPE_DATE_HEADER = 0;
    private static final int VIEW_TYPE_TEXT = 1;
    private static final int VIEW_TYPE_IMAGE = 2;
    private static final int VIEW_TYPE_CUSTOM = 100;

    /**
     * The defaults use layout 0, so default rows are a bare TextView or ImageView, unlike ChatKit,
     * whose defaults inflate its own styled bubble layouts.
     */
    private HolderConfig incomingText = new HolderConfig(IncomingTextMessageViewHolder.class, 0, null);
    private HolderConfig outcomingText = new HolderConfig(OutcomingTextMessageViewHolder.class, 0, null);
    private HolderConfig incomingImage = new HolderConfig(IncomingImageMessageViewHolder.class, 0, null);
    private HolderConfig outcomingImage = new HolderConfig(OutcomingImageMessageViewHolder.class, 0, null);
    private final List<ContentType> contentTypes = new ArrayList<>();

    public MessageHolders() {
    }

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder,
                                                @LayoutRes int layout, Object payload) {
        incomingText = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder> holder,
                                                 @LayoutRes int layout, Object payload) {
        outcomingText = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder> holder,
                                                 @LayoutRes int layout, Object payload) {
        incomingImage = new HolderConfig(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder> holder,
                                                  @LayoutRes int layout, Object payload) {
        outcomingImage = new HolderConfig(holder, layout, payload);
        return this;
    }

    /**
     * Adds a content type; a message the checker accepts for this type uses these holders instead of
     * the text and image ones. Types are tried in registration order.
     */
    public MessageHolders registerContentType(byte type,
                                              Class<? extends BaseMessageViewHolder> incomingHolder,
                                              @LayoutRes int incomingLayout,
                                              Class<? extends BaseMessageViewHolder> outcomingHolder,
                                              @LayoutRes int outcomingLayout,
                                              ContentChecker contentChecker) {
        contentTypes.add(new ContentType(type,
                new HolderConfig(incomingHolder, incomingLayout, null),
                new HolderConfig(outcomingHolder, outcomingLayout, null),
                contentChecker));
        return this;
    }

    /** Decides whether a message has the content of a registered type. */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    // ---- used by MessagesListAdapter ----

    /** Positive view types are incoming rows, negative ones outcoming rows, 0 a date header. */
    @SuppressWarnings("unchecked")
    int getViewType(Object item, String senderId) {
        if (!(item instanceof IMessage)) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        boolean outcoming = message.getUser() != null && senderId != null
                && senderId.equals(message.getUser().getId());
        int type = VIEW_TYPE_TEXT;
        boolean custom = false;
        for (int i = 0; i < contentTypes.size(); i++) {
            ContentType contentType = contentTypes.get(i);
            if (contentType.checker.hasContentFor(message, contentType.type)) {
                type = VIEW_TYPE_CUSTOM + i;
                custom = true;
                break;
            }
        }
        if (!custom && message instanceof MessageContentType.Image) {
            String url = ((MessageContentType.Image) message).getImageUrl();
            if (url != null && !url.isEmpty()) {
                type = VIEW_TYPE_IMAGE;
            }
        }
        return outcoming ? -type : type;
    }

    ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The date header is a plain TextView with a long date format, unlike ChatKit, which
        // inflates its own header layout and offers setDateHeaderConfig to change it; that setter
        // is absent here.
        if (viewType == VIEW_TYPE_DATE_HEADER) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DateHeaderViewHolder(view);
        }
        boolean outcoming = viewType < 0;
        int type = Math.abs(viewType);
        HolderConfig config;
        if (type >= VIEW_TYPE_CUSTOM) {
            ContentType contentType = contentTypes.get(type - VIEW_TYPE_CUSTOM);
            config = outcoming ? contentType.outcoming : contentType.incoming;
        } else if (type == VIEW_TYPE_IMAGE) {
            config = outcoming ? outcomingImage : incomingImage;
        } else {
            config = outcoming ? outcomingText : incomingText;
        }
        View view;
        if (config.layout != 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        } else {
            view = type == VIEW_TYPE_IMAGE ? new ImageView(parent.getContext()) : new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return newHolder(config.holder, view, config.payload);
    }

    @SuppressWarnings("unchecked")
    void bind(ViewHolder holder, Object item, ImageLoader imageLoader) {
        // Passes only the image loader, unlike ChatKit's bind, which also hands the holder its
        // selection state, click and long-click listeners and the date header formatter.
        if (holder instanceof BaseMessageViewHolder) {
            ((BaseMessageViewHolder<?>) holder).imageLoader = imageLoader;
        }
        holder.onBind(item);
    }

    private static ViewHolder newHolder(Class<?> holderClass, View view, Object payload) {
        try {
            ViewHolder holder;
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                holder = (ViewHolder) constructor.newInstance(view, payload);
            } catch (NoSuchMethodException e) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = (ViewHolder) constructor.newInstance(view);
            }
            if (holder instanceof BaseMessageViewHolder) {
                ((BaseMessageViewHolder<?>) holder).payload = payload;
            }
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create view holder " + holderClass.getName(), e);
        }
    }

    private static final class HolderConfig {
        final Class<?> holder;
        final int layout;
        final Object payload;

        HolderConfig(Class<?> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    private static final class ContentType {
        final byte type;
        final HolderConfig incoming;
        final HolderConfig outcoming;
        final ContentChecker checker;

        ContentType(byte type, HolderConfig incoming, HolderConfig outcoming, ContentChecker checker) {
            this.type = type;
            this.incoming = incoming;
            this.outcoming = outcoming;
            this.checker = checker;
        }
    }

    // ---- view holders ----

    /** Base of every message row; payload is the object given with the holder's config. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        /**
         * Keeps no selection state, unlike ChatKit's base holder, which also offers isSelected and
         * isSelectionModeEnabled.
         */
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public BaseMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }
    }

    /** Text row of another user; shows the text when the row view is a TextView. */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> {

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Sets only the text, unlike ChatKit's default text holders, which also fill the bubble
         * and the time and, for incoming rows, the avatar.
         */
        @Override
        public void onBind(MESSAGE message) {
            bindText(itemView, message);
        }
    }

    /** Text row of the current user; shows the text when the row view is a TextView. */
    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> {

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(MESSAGE message) {
            bindText(itemView, message);
        }
    }

    /** Image row of another user; loads the image when the row view is an ImageView. */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseMessageViewHolder<MESSAGE> {

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

        public IncomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(MESSAGE message) {
            bindImage(itemView, message, imageLoader, payload);
        }
    }

    /** Image row of the current user; loads the image when the row view is an ImageView. */
    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseMessageViewHolder<MESSAGE> {

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

        public OutcomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(MESSAGE message) {
            bindImage(itemView, message, imageLoader, payload);
        }
    }

    static final class DateHeaderViewHolder extends ViewHolder<Date> {
        DateHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(Date date) {
            ((TextView) itemView).setText(DateFormat.getDateInstance(DateFormat.LONG).format(date));
        }
    }

    private static void bindText(View view, IMessage message) {
        if (view instanceof TextView) {
            ((TextView) view).setText(message.getText());
        }
    }

    private static void bindImage(View view, MessageContentType.Image message,
                                  ImageLoader imageLoader, Object payload) {
        if (view instanceof ImageView && imageLoader != null) {
            imageLoader.loadImage((ImageView) view, message.getImageUrl(), payload);
        }
    }
}
