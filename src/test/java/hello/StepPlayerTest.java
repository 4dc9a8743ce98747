/*
 * Plays a Hard chart end to end. Each case writes song.sm with ROWS and a silent WAV, walks the
 * menus to Okno1, and then waits on screens and fields. The cases cover a note arriving, WIN at
 * the end of the music, FAILED when notes are missed, and music that cannot be found. Timing comes
 * from the silent player, whose clock runs for the WAV's length.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StepPlayerTest {

    /** Two empty groups of 1000 ms, then notes from 2000 ms on, sent 900 ms after the start. */
    static final String ROWS = "0000\n,\n0000\n,\n1000\n0100\n0010\n0001\n,\n1111\n";

    /** Chooses the song c/{folder}/song.sm and its Hard chart, and presses Ok on form1. */
    static Phone play(String folder, String music, int millis) throws Exception {
        // Only the #MUSIC name changes; the WAV is always written as song.wav, so "missing.wav"
        // names a file that is absent.
        Phone.write(folder, "song.sm", Phone.song(Phone.TAGS.replace("song.wav", music), ROWS).getBytes());
        Phone.write(folder, "song.wav", Phone.wav(millis));
        Phone phone = new Phone();
        phone.chooseSong(folder);
        phone.choose("Hard");
        phone.show(phone.midlet.getForm1());
        phone.command(phone.midlet.getOkCommand());
        phone.show(phone.midlet.getOkno1());
        return phone;
    }

    static void noteArrives(final Okno1 okno) {
        Phone.waitFor("a note", new Phone.Check() {
            public boolean ok() {
                // The wait ends once okno.note_left rises above 0.
                return okno.note_left > 0;
            }
        });
    }

    @Test
    public void playSendsTheChartsNotesToTheGameScreen() throws Exception {
        Phone phone = play("play", "song.wav", 5000);
        noteArrives(phone.midlet.getOkno1());
    }

    @Test
    public void theEndOfTheMusicShowsWinAndTheMenuPlaysTheChartAgain() throws Exception {
        // The 2500 ms of music ends after the notes start at 2000 ms, so WIN follows with no key
        // pressed.
        Phone phone = play("win", "song.wav", 2500);
        phone.show(phone.midlet.getForm_win());
        assertEquals("\n0", phone.midlet.getStringItem7().getText());
        phone.command(phone.midlet.getOkCommand());
        long again = System.currentTimeMillis();
        phone.choose("Rozpocznij gr\u0119");
        phone.show(phone.midlet.getOkno1());
        noteArrives(phone.midlet.getOkno1());
        phone.show(phone.midlet.getForm_win());
        // The replay lasts about as long as the music again: 2500 ms less some slack.
        assertTrue(System.currentTimeMillis() - again >= 2400);
    }

    @Test
    public void missedNotesDrainTheLifeBarToFailed() throws Exception {
        // No key is pressed, so the notes from 2000 ms on are all missed before the 4500 ms of
        // music ends.
        Phone phone = play("lose", "song.wav", 4500);
        long start = System.currentTimeMillis();
        phone.show(phone.midlet.getForm_fail());
        assertEquals("0", phone.midlet.getStringItem5().getText());
        // The music was stopped: its end shows no WIN over FAILED.
        Thread.sleep(Math.max(0, start + 5000 - System.currentTimeMillis()));
        assertSame(phone.midlet.getForm_fail(), phone.current());
        // OkCommand1 on the fail form leads back to the main list.
        phone.command(phone.midlet.getOkCommand1());
        phone.show(phone.midlet.getList());
    }

    @Test
    public void missingMusicShowsTheErrorAndTheNotesStillComeUntilFailed() throws Exception {
        final Phone phone = play("missing", "missing.wav", 1000);
        String level = phone.midlet.getStringItem4().getText();
        // The player cannot be made, so the level line carries the exception after "Hard:", yet
        // play goes on.
        assertTrue(level, level.startsWith("Hard:java.io.FileNotFoundException"));
        final Okno1 game = phone.midlet.getOkno1();
        noteArrives(game);
        phone.show(phone.midlet.getForm_fail());
        // After FAILED, the MIDlet gives back a new Okno1 rather than the one that just played.
        Phone.waitFor("a new game screen", new Phone.Check() {
            public boolean ok() {
                return phone.midlet.getOkno1() != game;
            }
        });
    }
}
