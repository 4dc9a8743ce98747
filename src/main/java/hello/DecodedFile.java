/*
 * Holds one decoded song file: title, subtitle and music name, plus a DecodedSong that stores lane
 * notes with their times and replays them. Decoder fills the song through AddNote and
 * SetStartTime. Play then starts a thread whose run passes each due note's position to the window,
 * until every note is sent or Stop is called. run expects the notes to be in rising time order.
 */
package hello;

import java.io.InputStream;

import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.game.Layer;

/**
 * Dekodowany plik
 */
public class DecodedFile {

    public String Title = "";
    public String Subtitle = "";
    public String Music = "";
    public DecodedSong song;
    public String MusicFileUrl;
    public InputStream MusicFileStream;

    public static class DecodedNote2 {

        public int position;
        public long time;
    }

    public static class DecodedNote {

        public long time;
        Layer layerObj;
    }

    static public class DecodedSong implements Runnable {

        /**
         * At most 100000 notes fit here.
         */
        private DecodedNote2[] notes = new DecodedNote2[100000];
        public String Level;
        private int numerOfNotes = 0;
        private long starttime = 0;
        private int st = 500;

        public void AddNote(int position, long time) {
            DecodedNote2 dn2 = new DecodedNote2();
            dn2.position = position;
            dn2.time = time;
            notes[numerOfNotes++] = dn2;

        }

        public void SetStartTime(int st) {
            this.st = st;
        }

        public void Test(StringItem s) {
            for (int i = 0; i < numerOfNotes; i++) {
                s.setText(s.getText() + '\n' + notes[i].time + ':' + notes[i].position);

            }

        }

        public void Stop() {
            stop = true;
        }

        public void Play(long starttime, Okno1 window) {
            HelloMIDlet.Write("Play");

            // With the default st of 500, a note at time 2000 fires 400 ms after the given start.
            this.starttime = starttime - 1100 - st;
            this.window = window;
            stop = false;
            Thread t = new Thread(this);
            t.start();
        }
private Okno1 window;

private volatile boolean stop = false;
        public void run() {
            HelloMIDlet.Write("Run");
            int note_index;
            // Notes already due when the thread starts are skipped. The loop stops at the first
            // note that is not yet due.
            for (note_index = 0; note_index < numerOfNotes; note_index++) {
                if (System.currentTimeMillis() - starttime <= notes[note_index].time) {
                    break;

                }

            }
            while ((!stop) && (note_index < numerOfNotes)) {

                if (System.currentTimeMillis() - starttime > notes[note_index].time) {
                    window.AddNote(notes[note_index].position);
                    note_index++;
                }
                else try {
                    // Polling every 100 ms means a note can fire up to about 100 ms late.
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    // An interrupt ends playback.
                    stop=true;
                    ex.printStackTrace();
                }
            }

        }
    }
}
