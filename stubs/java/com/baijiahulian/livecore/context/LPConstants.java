/*
 * Stand-in for the BaijiaYun SDK's constants (com.baijiahulian.livecore.context.LPConstants). The
 * app only passes a PPT show mode around and names none, so the enum has no values here.
 */
package com.baijiahulian.livecore.context;

public class LPConstants {

    public enum LPPPTShowWay {
    }
}
