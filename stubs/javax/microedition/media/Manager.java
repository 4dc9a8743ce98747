/*
 * Stand-in for the phone's audio output (MicroEmulator's own Manager answers null for every
 * locator). It is compiled into the project's classes, so it is found first. The player is
 * silent: it opens the locator through the emulated file system, reads the music's length with
 * javax.sound.sampled (WAV from the JDK, MP3 through mp3spi), and runs a clock of that length
 * that sends STARTED, STOPPED and END_OF_MEDIA to its listeners.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class Manager {

    public static Player createPlayer(String locator) throws MediaException {
        try {
            InputConnection connection = (InputConnection) Connector.open(locator, Connector.READ);
            try {
                String type = "audio/" + locator.substring(locator.lastIndexOf('.') + 1).toLowerCase();
                return new SilentPlayer(type, length(connection.openInputStream()));
            } finally {
                connection.close();
            }
        } catch (Exception e) {
            throw new MediaException(e.toString());
        }
    }

    /** The music's length in ms, counted over its frames decoded to PCM. */
    private static long length(InputStream in) throws Exception {
        AudioInputStream coded = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
        AudioFormat format = coded.getFormat();
        AudioFormat pcm = new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, false);
        AudioInputStream decoded = AudioSystem.getAudioInputStream(pcm, coded);
        byte[] buffer = new byte[65536];
        long bytes = 0;
        for (int n; (n = decoded.read(buffer)) > 0;) {
            bytes += n;
        }
        decoded.close();
        return (long) (bytes / pcm.getFrameSize() * 1000 / pcm.getFrameRate());
    }

    private static final class SilentPlayer implements Player {

        private final String contentType;
        /** The music's length, and where the clock stands, in ms. */
        private final long duration;
        private long mediaTime;
        private long startedAt;
        /**
         * Players start here as REALIZED, and realize() and prefetch() do nothing. MMAPI's
         * createPlayer instead returns an UNREALIZED player that moves through realize and
         * prefetch.
         */
        private int state = REALIZED;
        private final Vector listeners = new Vector();
        private final Timer timer = new Timer(true);
        private TimerTask end;

        SilentPlayer(String contentType, long duration) {
            this.contentType = contentType;
            this.duration = duration;
        }

        public synchronized void start() {
            if (state == STARTED) {
                return;
            }
            state = STARTED;
            schedule();
            send(PlayerListener.STARTED, new Long(getMediaTime()));
        }

        public synchronized void stop() {
            if (state != STARTED) {
                return;
            }
            mediaTime = getMediaTime() / 1000;
            state = PREFETCHED;
            end.cancel();
            send(PlayerListener.STOPPED, new Long(getMediaTime()));
        }

        public synchronized long setMediaTime(long now) {
            mediaTime = Math.max(0, Math.min(now / 1000, duration));
            if (state == STARTED) {
                end.cancel();
                schedule();
            }
            return getMediaTime();
        }

        public synchronized long getMediaTime() {
            long played = state == STARTED ? System.currentTimeMillis() - startedAt : 0;
            return (mediaTime + played) * 1000;
        }

        /** Starts the clock from mediaTime; END_OF_MEDIA follows once the rest has run. */
        private void schedule() {
            startedAt = System.currentTimeMillis();
            end = new TimerTask() {
                public void run() {
                    synchronized (SilentPlayer.this) {
                        if (end != this || state != STARTED) {
                            return;
                        }
                        mediaTime = duration;
                        state = PREFETCHED;
                    }
                    send(PlayerListener.END_OF_MEDIA, new Long(duration * 1000));
                }
            };
            timer.schedule(end, duration - mediaTime);
        }

        private void send(String event, Object data) {
            for (int i = 0; i < listeners.size(); i++) {
                ((PlayerListener) listeners.elementAt(i)).playerUpdate(this, event, data);
            }
        }

        public void addPlayerListener(PlayerListener listener) {
            listeners.addElement(listener);
        }

        public void removePlayerListener(PlayerListener listener) {
            listeners.removeElement(listener);
        }

        public long getDuration() {
            return duration * 1000;
        }

        public int getState() {
            return state;
        }

        public String getContentType() {
            return contentType;
        }

        public void realize() {
        }

        public void prefetch() {
        }

        /**
         * The loop count is ignored, so the clock runs the music once, whereas an MMAPI player
         * repeats it the given number of times.
         */
        public void setLoopCount(int count) {
        }

        public void deallocate() {
        }

        /**
         * Listeners get no CLOSED event here, unlike MMAPI, which posts CLOSED to each
         * PlayerListener when a player is closed.
         */
        public void close() {
            stop();
            timer.cancel();
            state = CLOSED;
        }

        public Control[] getControls() {
            return new Control[0];
        }

        public Control getControl(String type) {
            return null;
        }
    }
}
