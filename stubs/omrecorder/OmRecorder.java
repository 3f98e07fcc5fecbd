/*
 * Stand-in for the omrecorder library (not served by any registry here): records 16-bit PCM from
 * android.media.AudioRecord on a background thread into a WAV file, and hands each chunk read to
 * the listener on the main thread.
 */
package omrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class OmRecorder {
    private OmRecorder() {
    }

    public static Recorder wav(PullTransport transport, File file) {
        // Any PullTransport other than PullTransport.Default throws ClassCastException in this
        // stub, unlike omrecorder, which accepts every implementation.
        return new WavRecorder((PullTransport.Default) transport, file);
    }
}

final class WavRecorder implements Recorder, Runnable {
    private final PullTransport.Default transport;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean paused;
    private volatile boolean stopped;
    private Thread thread;

    WavRecorder(PullTransport.Default transport, File file) {
        this.transport = transport;
        this.file = file;
    }

    @Override
    public void startRecording() {
        thread = new Thread(this, "WavRecorder");
        thread.start();
    }

    @Override
    public void pauseRecording() {
        paused = true;
    }

    @Override
    public void resumeRecording() {
        paused = false;
    }

    @Override
    public void stopRecording() {
        stopped = true;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    @Override
    public void run() {
        AudioRecordConfig.Default c = transport.source.config;
        int channels = c.channelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int size = Math.max(AudioRecord.getMinBufferSize(c.sampleRate, c.channelMask, c.audioEncoding), 2048);
        AudioRecord record = new AudioRecord(c.audioSource, c.sampleRate, c.channelMask, c.audioEncoding, size);
        short[] buffer = new short[size / 2];
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(new byte[44]);
            while (!stopped) {
                if (paused) {
                    if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) record.stop();
                    Thread.sleep(10);
                    continue;
                }
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) record.startRecording();
                int n = record.read(buffer, 0, buffer.length);
                if (n <= 0) continue;
                ByteBuffer bytes = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
                bytes.asShortBuffer().put(buffer, 0, n);
                out.write(bytes.array());
                final AudioChunk chunk = new AudioChunk(Arrays.copyOf(buffer, n));
                main.post(() -> {
                    if (!stopped) transport.listener.onAudioChunkPulled(chunk);
                });
            }
            int data = (int) out.length() - 44;
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) channels).putInt(c.sampleRate)
                    .putInt(c.sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                    .put("data".getBytes()).putInt(data);
            out.seek(0);
            out.write(h.array());
        } catch (IOException | InterruptedException e) {
            Log.e("WavRecorder", "recording failed", e);
        } finally {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) record.stop();
            record.release();
        }
    }
}
