/*
 * Stand-in for the omrecorder library (not served by any registry here).
 */
package omrecorder;

public interface Recorder {
    void startRecording();

    void pauseRecording();

    void resumeRecording();

    void stopRecording();
}
