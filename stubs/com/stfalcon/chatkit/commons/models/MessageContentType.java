// Stand-in for ChatKit's MessageContentType (com.stfalcon.chatkit): marks messages with non-text content.
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {

    /** A message carrying an image; a null or empty url means it is shown as text. */
    interface Image extends IMessage {
        String getImageUrl();
    }
}
