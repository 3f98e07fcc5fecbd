/*
 * Drives MainActivity under Robolectric with a fake microphone. Every AudioRecord the activity
 * builds reads from the source installed in open, which notes the sample rate asked for and feeds
 * chunks of fixed peaks at a steady pace. Each test clicks views, then lets real time pass for the
 * recording thread and the same span of main-looper time for the timer. It then checks labels, the
 * flag list, saved files, started activities and toasts. tvStatus reads 暂停 while recording and 开始
 * when not.
 */
package com.fenletia;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenletia.act.FileListActivity;
import com.fenletia.act.MainActivity;
import com.fenletia.act.MoreActivity;
import com.fenletia.utils.FileUtils;
import com.fenletia.widgets.InputDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Peaks fed in turn, one per chunk: silence, then one inside each band of getTranslateWaveHeight. */
    private static final short[] PEAKS = {0, 708, 1259, 2239, 3981, 7079, 11220, 15849, 25119};
    /**
     * Paired with PEAKS by index: the height saved for a chunk should be (20·log10(peak) − 55) ×
     * factor, or 0 for silence. Peak 708 gives about (57.0 − 55) × 2 = 4.0, and peak 25119 about
     * (88.0 − 55) × 15 = 495.
     */
    private static final int[] FACTORS = {0, 2, 3, 4, 5, 6, 7, 9, 15};

    /**
     * Counts chunk reads and picks each chunk's peak. It is atomic because the recording thread
     * increments it while the test thread reads it.
     */
    private final AtomicInteger reads = new AtomicInteger();
    /**
     * Volatile because it is set when a recorder is built, not necessarily on the test thread.
     */
    private volatile int recordRate;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * The permission grant and the source come before the activity is built, so everything it does
     * later sees them. Passing false leaves RECORD_AUDIO ungranted.
     */
    private void open(boolean micAllowed) {
        if (micAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(record -> {
            recordRate = record.getSampleRate();
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                    // Fills the whole requested span with one value, so every sample of chunk n
                    // equals PEAKS[n % 9].
                    Arrays.fill(buffer, offset, offset + size, PEAKS[reads.getAndIncrement() % PEAKS.length]);
                    try {
                        // About 20 ms per chunk, so a wait of t ms yields roughly t / 20 reads
                        // rather than a tight loop.
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    return size;
                }
            };
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // clearSource removes the static provider so later tests don't inherit it.
        controller.pause().stop().destroy();
        ShadowAudioRecord.clearSource();
    }

    /** Lets real time pass for the recorder and the timer, then runs the main thread's work for the same time. */
    private void waitMs(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private RecyclerView flags() {
        return main.findViewById(R.id.flagRv);
    }

    @Test
    public void recordingRunsTheTimerAtTheChosenRate() throws Exception {
        open(true);
        click(R.id.imgStartRecord);
        assertEquals("暂停", text(R.id.tvStatus));
        assertFalse(main.findViewById(R.id.imgMenu).isEnabled());
        assertFalse(main.findViewById(R.id.imgHis).isEnabled());
        // 1300 ms rather than 1000 leaves slack for thread timing. ms2str shows whole seconds, so
        // 1000 to 1999 ms all read 00:00:01.
        waitMs(1300);
        assertEquals("00:00:01", text(R.id.tvRecordTime));
        // 22050 is SpUtils' default, since nothing has been saved.
        assertEquals(22050, recordRate);
    }

    @Test
    public void recordingWithoutMicPermissionOpensSettings() {
        open(false);
        click(R.id.imgStartRecord);
        assertEquals("请开启麦克风权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals("开始", text(R.id.tvStatus));
        assertEquals(0, reads.get());
    }

    @Test
    public void tapsPauseAndResume() throws Exception {
        open(true);
        click(R.id.imgStartRecord);
        waitMs(1300);
        click(R.id.imgStartRecord);
        assertEquals("开始", text(R.id.tvStatus));
        waitMs(1300);
        // Paused time doesn't count: 1300 ms running plus 1300 ms paused still reads 00:00:01.
        // Another 1300 ms running makes 2600, which reads 00:00:02.
        assertEquals("00:00:01", text(R.id.tvRecordTime));
        click(R.id.imgStartRecord);
        assertEquals("暂停", text(R.id.tvStatus));
        waitMs(1300);
        assertEquals("00:00:02", text(R.id.tvRecordTime));
    }

    @Test
    public void flagsKeepOnePerSecondAndBarAndDelete() throws Exception {
        open(true);
        click(R.id.btnAddFlag);
        // A flag tapped before recording starts adds no row.
        assertEquals(0, flags().getChildCount());
        click(R.id.imgStartRecord);
        waitMs(100);
        click(R.id.btnAddFlag);
        waitMs(100);
        click(R.id.btnAddFlag);
        // The second tap, 100 ms after the first, adds no row.
        assertEquals(1, flags().getChildCount());
        assertEquals("00:00:00", ((TextView) flags().getChildAt(0).findViewById(R.id.tvFlagTime)).getText());
        // After pausing and waiting 1100 ms, a tap adds a second row. 1100 ms later, still paused,
        // another tap adds none.
        click(R.id.imgStartRecord);
        waitMs(1100);
        click(R.id.btnAddFlag);
        assertEquals(2, flags().getChildCount());
        waitMs(1100);
        click(R.id.btnAddFlag);
        assertEquals(2, flags().getChildCount());
        // Goes through the adapter's item-child click listener.
        flags().getChildAt(0).findViewById(R.id.tvDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, flags().getChildCount());
    }

    private InputDialog dialog() {
        // Commits any pending show or dismiss so the lookup sees the current state; null means no
        // dialog is showing.
        main.getSupportFragmentManager().executePendingTransactions();
        return (InputDialog) main.getSupportFragmentManager().findFragmentByTag("InputDialog");
    }

    @Test
    public void completeBeforeOneSecondDoesNothing() throws Exception {
        open(true);
        click(R.id.imgStartRecord);
        waitMs(500);
        click(R.id.btnComplete);
        // Under one second, Complete neither opens the dialog nor stops recording.
        assertNull(dialog());
        assertEquals("暂停", text(R.id.tvStatus));
    }

    @Test
    public void saveWritesWavWaveAndFlagFiles() throws Exception {
        open(true);
        click(R.id.imgStartRecord);
        waitMs(300);
        click(R.id.btnAddFlag);
        waitMs(900);
        click(R.id.btnComplete);
        // Complete after about 1.2 s stops recording while the name dialog is open, and the
        // default name has the ten-digit shape of mdHms.
        assertEquals("开始", text(R.id.tvStatus));
        InputDialog dialog = dialog();
        TextView name = dialog.getView().findViewById(R.id.etName);
        assertTrue(name.getText().toString().matches("\\d{10}"));
        // Cancel restarts recording and closes the dialog.
        dialog.getView().findViewById(R.id.btnLeft).performClick();
        assertEquals("暂停", text(R.id.tvStatus));
        assertNull(dialog());

        click(R.id.btnComplete);
        dialog = dialog();
        name = dialog.getView().findViewById(R.id.etName);
        name.setText("");
        dialog.getView().findViewById(R.id.btnRight).performClick();
        assertEquals("请输入文件名", ShadowToast.getTextOfLatestToast());
        name.setText("take1");
        waitMs(100);
        dialog.getView().findViewById(R.id.btnRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Save closes the dialog and resets the screen: timer at 00:00:00, not recording, no
        // flags.
        assertNull(dialog());
        assertEquals("录音已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("00:00:00", text(R.id.tvRecordTime));
        assertEquals("开始", text(R.id.tvStatus));
        assertEquals(0, flags().getChildCount());

        String dir = FileUtils.INSTANCE.getWavePath();
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(dir, "take1.wav").toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int size = wav.capacity();
        assertTrue(size > 44);
        assertEquals("RIFF", new String(wav.array(), 0, 4));
        // Standard 44-byte PCM WAV header: the RIFF size at offset 4 is the file size minus 8,
        // channels at 22 is 1, the rate at 24, bits per sample at 34 is 16, and the data size at
        // 40 is the file size minus 44.
        assertEquals(size - 8, wav.getInt(4));
        assertEquals("WAVEfmt ", new String(wav.array(), 8, 8));
        assertEquals(1, wav.getShort(22));
        assertEquals(22050, wav.getInt(24));
        assertEquals(16, wav.getShort(34));
        assertEquals(size - 44, wav.getInt(40));

        String[] wave = new String(Files.readAllBytes(new File(dir, "take1.wave").toPath()), "UTF-8").split(",");
        // One comma-separated height for every chunk read during the test, then a final label, 标准
        // at the default rate.
        assertEquals(reads.get() + 1, wave.length);
        assertEquals("标准", wave[wave.length - 1]);
        for (int i = 0; i < wave.length - 1; i++) {
            int k = i % PEAKS.length;
            // Chunk i had peak PEAKS[i % 9], so its height is checked against the PEAKS and
            // FACTORS formula.
            double expected = k == 0 ? 0 : (20 * Math.log10(PEAKS[k]) - 55) * FACTORS[k];
            assertEquals(expected, Double.parseDouble(wave[i]), 1e-9);
        }
        String flag = new String(Files.readAllBytes(new File(dir, "take1.flag").toPath()), "UTF-8");
        // One positive millisecond time with no leading zero, ending in 0. The flag was added
        // about 300 ms in, so it can't be 0.
        assertTrue(flag, flag.matches("[1-9]\\d*0"));
    }

    @Test
    public void settingsOpenAndItsRateFollows() throws Exception {
        open(true);
        // Both the left title button and a left-to-right fling on the main view open MoreActivity.
        click(R.id.btnTilteLeft);
        assertEquals(MoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MoreActivityTest.fling(main.findViewById(R.id.mainView), 100, 300, 200);
        assertEquals(MoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // btnSP in a separate MoreActivity saves the choice to the preferences main reads; the
        // later 8000 recordRate shows it took.
        Robolectric.buildActivity(MoreActivity.class).setup().get().findViewById(R.id.btnSP).performClick();
        // Pausing and resuming main is what makes it show the saved rate's label.
        controller.pause().resume();
        assertEquals("普通音质", text(R.id.tvSampleRate));
        click(R.id.imgStartRecord);
        waitMs(100);
        assertEquals(8000, recordRate);
        // While recording, neither the title button, the fling nor the history button starts
        // anything.
        click(R.id.btnTilteLeft);
        MoreActivityTest.fling(main.findViewById(R.id.mainView), 100, 300, 200);
        click(R.id.btnHis);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void historyListsSavedRecordingsNewestFirst() throws Exception {
        open(true);
        click(R.id.btnHis);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), intent.getComponent().getClassName());
        File dir = new File(FileUtils.INSTANCE.getWavePath());
        assertTrue(new File(dir, "old.wav").createNewFile());
        // Makes old.wav far older than the files made now, which sets the order.
        assertTrue(new File(dir, "old.wav").setLastModified(1000000000L));
        assertTrue(new File(dir, "new.wav").createNewFile());
        // Not a .wav, so only two rows appear.
        assertTrue(new File(dir, "new.wave").createNewFile());
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvFiles);
        assertEquals(2, rows.getChildCount());
        assertEquals("new.wav", ((TextView) rows.getChildAt(0)).getText());
        assertEquals("old.wav", ((TextView) rows.getChildAt(1)).getText());
        list.findViewById(R.id.btnTilteLeft).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        open(true);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press calls System.exit(0). This manager turns that into an exception the
        // test catches, and its empty checkPermission lets every other check through, including
        // putting the old manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // finish ran before the exit call.
        assertTrue(main.isFinishing());
    }
}
