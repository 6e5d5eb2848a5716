/*
 * Declares three no-argument callbacks, one each for the decline, accept and record buttons.
 */
package com.jalverel.jalverel.custom.landscapevideocapture.view;

public interface RecordingButtonInterface
{
    void onDeclineButtonClicked();
    void onAcceptButtonClicked();
    void onRecordButtonClicked();
}
