/*
 * Drives HelloMIDlet inside MicroEmulator through Phone, covering the start form, both exit paths,
 * the song-to-level list, the song details form and the error alert for a bad offset. Each Phone
 * starts a fresh MIDlet and waits for its first form. Song files are written under the emulated c/
 * folder before the Phone starts, so the file browser lists them when chooseSong walks c/, the
 * folder and song.sm.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class HelloMIDletTest {

    @Test
    public void startShowsTheFirstFormAndBothExitsCloseTheMidlet() throws Exception {
        Phone phone = new Phone();
        assertEquals("STEPMANIA", phone.current().getTitle());
        assertEquals("Stepmania mobile v1.0", phone.midlet.getStringItem().getText());
        // Ok on the first form leads to the main list, whose "Zakończ" entry closes the MIDlet;
        // closed() sees this as the MIDlet context being gone.
        phone.command(phone.midlet.getOkCommand());
        phone.show(phone.midlet.getList());
        phone.choose("Zako\u0144cz");
        assertTrue(phone.closed());

        phone = new Phone();
        // A fresh MIDlet is needed because the first one is closed. Exit on the first form closes
        // it directly.
        phone.command(phone.midlet.getExitCommand());
        assertTrue(phone.closed());
    }

    @Test
    public void choosingASongListsItsCharts() throws Exception {
        // A second chart is appended by copying the chart header with Hard renamed to Easy, plus
        // one row. The level list then ends with Hard followed by Easy, and only its last two
        // entries are checked.
        Phone.write("two", "song.sm", (Phone.song(Phone.TAGS, "1000\n")
                + Phone.CHART_NOTES.replace("Hard", "Easy") + "0100\r\n;\r\n").getBytes());
        Phone phone = new Phone();
        phone.chooseSong("two");
        phone.show(phone.midlet.getLevelList());
        List levels = phone.midlet.getLevelList();
        assertEquals("Hard", levels.getString(levels.size() - 2));
        assertEquals("Easy", levels.getString(levels.size() - 1));
    }

    @Test
    public void choosingALevelShowsTheSongAndExitGoesBackToTheMenu() throws Exception {
        Phone.write("level", "song.sm", Phone.song(Phone.TAGS, "1000\n").getBytes());
        // A 500 ms silent WAV lets the player be created, so no error text follows the level name.
        Phone.write("level", "song.wav", Phone.wav(500));
        Phone phone = new Phone();
        phone.chooseSong("level");
        phone.show(phone.midlet.getLevelList());
        phone.choose("Hard");
        phone.show(phone.midlet.getForm1());
        assertEquals("Song", phone.midlet.getStringItem1().getText());
        assertEquals("Sub", phone.midlet.getStringItem2().getText());
        assertEquals("song.wav", phone.midlet.getStringItem3().getText());
        // The level name is shown with a colon. When the music cannot be opened, the exception
        // text follows the colon, as StepPlayerTest checks.
        assertEquals("Hard:", phone.midlet.getStringItem4().getText());
        phone.command(phone.midlet.getExitCommand());
        phone.show(phone.midlet.getList());
    }

    @Test
    public void anOffsetThatIsNoNumberShowsTheErrorAndOkLeadsToTheFirstForm() throws Exception {
        // "abc" cannot be parsed as the offset, so decoding fails with a NumberFormatException,
        // which the alert shows after "Err:".
        Phone.write("offset", "song.sm", Phone.song(Phone.TAGS.replace("#OFFSET:0.000", "#OFFSET:abc"), "1000\n").getBytes());
        final Phone phone = new Phone();
        phone.chooseSong("offset");
        Phone.waitFor("the alert", new Phone.Check() {
            public boolean ok() {
                return phone.current() instanceof Alert;
            }
        });
        Alert alert = (Alert) phone.current();
        assertTrue(alert.getString(), alert.getString().startsWith("Err:java.lang.NumberFormatException"));
        // The task behind the wait screen still runs for two seconds; the alert stays over it.
        Thread.sleep(2500);
        // The wait screen only sends its result while it is still current, so the finished task
        // does not replace the alert.
        assertSame(alert, phone.current());
        // Ok on the alert returns to the first form.
        phone.command(phone.midlet.getOkCommand());
        phone.show(phone.midlet.getForm());
    }
}
