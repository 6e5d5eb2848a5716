/*
 * An event object carrying one flag, set at construction and read back through isChange().
 */
package com.jalverel.jalverel.events;

public class FollowChangeEvent
{
    private boolean change;

    public FollowChangeEvent(boolean change)
    {
        this.change = change;
    }

    public boolean isChange()
    {
        return change;
    }
}
