package com.mopub.mobileads;

/**
 * STAND-IN for the MoPub ad service's error codes (ad service, not rebuilt here).
 */
public enum MoPubErrorCode {
    /**
     * Only NO_FILL; MoPub has more.
     */
    NO_FILL
}
