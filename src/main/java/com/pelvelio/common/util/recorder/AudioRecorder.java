package com.pelvelio.common.util.recorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import com.pelvelio.driver.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录音（AudioRecord，16kHz 单声道 16 位）
 * <p>
 * The PCM data is written to a .pcm file on a background thread; after stopRecord it is turned
 * into a .wav file of the same name, the .pcm file is deleted and the listener gets the .wav file.
 */
public class AudioRecorder {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static volatile AudioRecorder instance;

    private AudioRecord audioRecord;
    private int bufferSize;
    private String fileName;
    private volatile Status status = Status.STATUS_NO_READY;
    /** Counts started recordings, so a finishing thread never mistakes a newer one for its own. */
    private volatile int recordingId;

    /**
     * 录音状态
     */
    public enum Status {
        STATUS_NO_READY,
        STATUS_READY,
        STATUS_START,
        STATUS_STOP
    }

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * Prepares a recording named fileName (without extension) in the app's music directory.
     *
     * @throws IllegalStateException when a recording is running or the microphone cannot be
     *                               opened (for example without the RECORD_AUDIO permission)
     */
    public synchronized void createDefaultAudio(String fileName) {
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE * 2;
        }
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("录音初始化失败");
        }
        if (audioRecord != null && status != Status.STATUS_STOP) {
            audioRecord.release();
        }
        audioRecord = record;
        this.fileName = fileName;
        status = Status.STATUS_READY;
    }

    /**
     * Starts recording on a background thread. The listener gets each chunk read and, after
     * stopRecord, the finished .wav file.
     *
     * @throws IllegalStateException when createDefaultAudio has not prepared a recording
     */
    public synchronized void startRecord(final RecordStreamListener listener) {
        if (status != Status.STATUS_READY || audioRecord == null) {
            throw new IllegalStateException("录音尚未初始化");
        }
        final AudioRecord record = audioRecord;
        final File dir = getRecordDir();
        final File pcmFile = new File(dir, fileName + ".pcm");
        final File wavFile = new File(dir, fileName + ".wav");
        final int size = bufferSize;
        record.startRecording();
        status = Status.STATUS_START;
        final int id = ++recordingId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                writeData(record, size, pcmFile, listener, id);
                synchronized (AudioRecorder.this) {
                    record.stop();
                    record.release();
                    if (audioRecord == record) {
                        audioRecord = null;
                    }
                }
                try {
                    pcmToWav(pcmFile, wavFile);
                    pcmFile.delete();
                    if (listener != null) {
                        listener.finishWrite(wavFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "AudioRecorder").start();
    }

    /**
     * Ends the running recording; the background thread then writes the .wav file.
     *
     * @throws IllegalStateException when no recording is running
     */
    public synchronized void stopRecord() {
        if (status != Status.STATUS_START) {
            throw new IllegalStateException("录音尚未开始");
        }
        status = Status.STATUS_STOP;
    }

    /**
     * Ends a running recording (its file is still written) and frees a prepared one.
     */
    public synchronized void release() {
        if (status == Status.STATUS_START) {
            status = Status.STATUS_STOP;
            return;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    public Status getStatus() {
        return status;
    }

    private void writeData(AudioRecord record, int size, File pcmFile, RecordStreamListener listener, int id) {
        byte[] buffer = new byte[size];
        long bytesPerSecond = SAMPLE_RATE * 2L;
        long start = System.currentTimeMillis();
        long written = 0;
        try (OutputStream out = new FileOutputStream(pcmFile)) {
            while (status == Status.STATUS_START && recordingId == id) {
                int read = record.read(buffer, 0, size);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    written += read;
                    if (listener != null) {
                        listener.recordOfByte(buffer, 0, read);
                    }
                    // read normally blocks until the audio is there; a source that answers at
                    // once is paced to real time, so the file matches the recorded duration.
                    long ahead = written * 1000 / bytesPerSecond - (System.currentTimeMillis() - start);
                    if (ahead > 0) {
                        Thread.sleep(ahead);
                    }
                } else if (read < 0) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static File getRecordDir() {
        Context context = App.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "record");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Copies the PCM data behind a 44-byte WAV header (16 kHz, mono, 16-bit).
     */
    private static void pcmToWav(File pcmFile, File wavFile) throws IOException {
        long dataLength = pcmFile.length();
        try (InputStream in = new FileInputStream(pcmFile);
             OutputStream out = new FileOutputStream(wavFile)) {
            out.write(wavHeader(dataLength));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static byte[] wavHeader(long dataLength) {
        int channels = 1;
        int bitsPerSample = 16;
        long byteRate = (long) SAMPLE_RATE * channels * bitsPerSample / 8;
        long riffLength = dataLength + 36;
        byte[] h = new byte[44];
        writeAscii(h, 0, "RIFF");
        writeInt(h, 4, riffLength);
        writeAscii(h, 8, "WAVE");
        writeAscii(h, 12, "fmt ");
        writeInt(h, 16, 16);
        writeShort(h, 20, 1);
        writeShort(h, 22, channels);
        writeInt(h, 24, SAMPLE_RATE);
        writeInt(h, 28, byteRate);
        writeShort(h, 32, channels * bitsPerSample / 8);
        writeShort(h, 34, bitsPerSample);
        writeAscii(h, 36, "data");
        writeInt(h, 40, dataLength);
        return h;
    }

    private static void writeAscii(byte[] b, int offset, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    private static void writeInt(byte[] b, int offset, long v) {
        b[offset] = (byte) (v & 0xff);
        b[offset + 1] = (byte) ((v >> 8) & 0xff);
        b[offset + 2] = (byte) ((v >> 16) & 0xff);
        b[offset + 3] = (byte) ((v >> 24) & 0xff);
    }

    private static void writeShort(byte[] b, int offset, int v) {
        b[offset] = (byte) (v & 0xff);
        b[offset + 1] = (byte) ((v >> 8) & 0xff);
    }
}
