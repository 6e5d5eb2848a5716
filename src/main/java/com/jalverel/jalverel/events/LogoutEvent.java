/*
 * Event payload with a single flag, fixed at construction, telling whether logout succeeded.
 */
package com.jalverel.jalverel.events;

public class LogoutEvent
{
    private boolean isSuccess;

    public LogoutEvent(boolean isSuccess)
    {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess()
    {
        return isSuccess;
    }
}
