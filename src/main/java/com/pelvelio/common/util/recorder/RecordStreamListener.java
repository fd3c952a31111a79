package com.pelvelio.common.util.recorder;

import java.io.File;

/**
 * 录音数据回调（在录音线程上调用）
 */
public interface RecordStreamListener {

    /**
     * A chunk of 16-bit PCM just read; the valid bytes are data[begin, end).
     */
    void recordOfByte(byte[] data, int begin, int end);

    /**
     * The finished recording as a .wav file, after stopRecord.
     */
    void finishWrite(File file);
}
