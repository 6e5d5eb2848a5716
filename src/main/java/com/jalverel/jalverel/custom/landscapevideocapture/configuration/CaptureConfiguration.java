/*
 * An immutable bundle of capture resolution, quality and two limits, all set once in the
 * constructor.
 */
package com.jalverel.jalverel.custom.landscapevideocapture.configuration;

import com.jalverel.jalverel.custom.landscapevideocapture.configuration.PredefinedCaptureConfigurations.CaptureQuality;
import com.jalverel.jalverel.custom.landscapevideocapture.configuration.PredefinedCaptureConfigurations.CaptureResolution;

/**
 * Settings of a video capture; a negative limit means no limit.
 */
public class CaptureConfiguration
{
    private final CaptureResolution resolution;
    private final CaptureQuality quality;
    /**
     * Maximum recording length in seconds; for example, 30 allows a half-minute clip.
     */
    private final int maxDurationSecs;
    /**
     * Maximum file size, in whole megabytes.
     */
    private final int maxFilesizeMb;

    public CaptureConfiguration(CaptureResolution resolution, CaptureQuality quality, int maxDurationSecs, int maxFilesizeMb)
    {
        this.resolution = resolution;
        this.quality = quality;
        this.maxDurationSecs = maxDurationSecs;
        this.maxFilesizeMb = maxFilesizeMb;
    }
}
