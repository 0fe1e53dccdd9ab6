/*
 * prepare only stores both references, replacing any earlier ones; no file is opened or checked
 * here.
 */
package com.baijia.player.sae;

import com.baijia.player.sae.file.MsgFileSegment;

import java.io.File;

/**
 * 回放信令：记下整份信令文件和各消息分段（没有分段时为 null），供回放时按时间取用。
 */
public class SAEngine {

    private File allFile;
    private MsgFileSegment[] segments;

    public void prepare(File all, MsgFileSegment[] segments) {
        this.allFile = all;
        this.segments = segments;
    }
}
