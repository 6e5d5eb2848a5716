/*
 * Groups the resolution and quality enums that CaptureConfiguration takes; each enum has one
 * constant.
 */
package com.jalverel.jalverel.custom.landscapevideocapture.configuration;

public class PredefinedCaptureConfigurations
{
    public enum CaptureResolution
    {
        RES_480P
    }

    public enum CaptureQuality
    {
        MEDIUM
    }
}
