/*
 * Immutable after construction: the three public final fields are set once, with start and end
 * taken as given.
 */
package com.baijia.player.sae.file;

import java.io.File;

/**
 * 一个消息分段文件，及它覆盖的起止时间。
 */
public class MsgFileSegment {
    public final int start;
    public final int end;
    public final File file;

    public MsgFileSegment(int start, int end, File file) {
        this.start = start;
        this.end = end;
        this.file = file;
    }
}
