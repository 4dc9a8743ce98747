package hello;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs HelloMIDlet in MicroEmulator's headless mode and plays the user's part on it. */
class Phone {

    static final String CHART_HEAD = "#TITLE:Song;\r\n#SUBTITLE:Sub;\r\n#TITLETRANSLIT:;\r\n#SUBTITLETRANSLIT:;\r\n";
    static final String TAGS = "#MUSIC:song.wav;\r\n#OFFSET:0.000;\r\n#BPMS:0.000=120.000;\r\n";
    static final String CHART_NOTES = "#NOTES:\r\n     dance-single:\r\n     :\r\n     Hard:\r\n     5:\r\n     0,0,0,0,0:\r\n";

    /**
     * A song whose tags after the titles are the given ones, and one Hard chart of the given rows.
     * A blank line follows the closing ';'.
     */
    static String song(String tags, String rows) {
        return CHART_HEAD + tags + CHART_NOTES + rows.replace("\n", "\r\n") + ";\r\n\r\n";
    }

    final HelloMIDlet midlet;

    Phone() throws Exception {
        final HelloMIDlet last = HelloMIDlet.singelton;
        Headless.main(new String[] {"--impl", "org.microemu.cldc.file.FileSystem", "--appclassloader", "system",
                "hello.HelloMIDlet"});
        waitFor("the MIDlet", new Check() {
            public boolean ok() {
                return HelloMIDlet.singelton != last;
            }
        });
        midlet = HelloMIDlet.singelton;
        show(midlet.getForm());
    }

    Displayable current() {
        return midlet.getDisplay().getCurrent();
    }

    boolean closed() {
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    /** Chooses a soft key command on what is shown, as the emulator does. */
    void command(Command command) {
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(command, current());
    }

    /** Waits for a list that holds the entry, selects the entry, and fires its select command. */
    void choose(final String entry) {
        final int[] index = new int[1];
        waitFor(entry, new Check() {
            public boolean ok() {
                if (current() instanceof List) {
                    List list = (List) current();
                    for (index[0] = 0; index[0] < list.size(); index[0]++) {
                        if (list.getString(index[0]).equals(entry)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        ((List) current()).setSelectedIndex(index[0], true);
        command(List.SELECT_COMMAND);
    }

    void show(final Displayable screen) {
        waitFor(screen.getTitle(), new Check() {
            public boolean ok() {
                return current() == screen;
            }
        });
    }

    /** Writes a file into the emulated file system, in folder c/{folder}/. */
    static void write(String folder, String name, byte[] data) throws Exception {
        File dir = new File(System.getProperty("user.home"), ".microemulator/filesystem/c/" + folder);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(data);
        out.close();
    }

    /** A silent 8 kHz mono WAV file of the given length. */
    static byte[] wav(int millis) throws Exception {
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(new byte[millis * 8]), format, millis * 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(in, AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    /** Menu, song browser, then the .sm file c/{folder}/song.sm; ends on the level list. */
    void chooseSong(String folder) {
        command(midlet.getOkCommand());
        choose("Wybierz piosenk\u0119");
        choose("c/");
        choose(folder + "/");
        choose("song.sm");
    }

    interface Check {
        boolean ok();
    }

    static void waitFor(String what, Check check) {
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
