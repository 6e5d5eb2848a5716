// Stand-in for com.romandanylyk:pageindicatorview (com.rd, not served by the registry): indicator animation types.
package com.rd.animation;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE
}
