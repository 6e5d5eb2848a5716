/*
 * An event with no fields; its type alone is the message.
 */
package com.jalverel.jalverel.events;

public class WebViewLinkDepthChangedEvent
{
    public WebViewLinkDepthChangedEvent() { }
}
