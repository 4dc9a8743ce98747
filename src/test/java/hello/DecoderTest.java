package hello;

import static org.junit.Assert.assertEquals;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class DecoderTest {

    /**
     * No #BPMS tag is here, so each timing case appends its own; Phone.song puts these tags after
     * the titles.
     */
    static final String TAGS = "#MUSIC:song.wav;\r\n#OFFSET:0.000;\r\n";

    @BeforeClass
    public static void startPhone() throws Exception {
        new Phone();
    }

    static DecodedFile decode(String text) throws Exception {
        // The text is written to c/decoder/song.sm and opened at that path, so Decoder gets both
        // the text and its file, and the music URL resolves beside it.
        Phone.write("decoder", "song.sm", text.getBytes());
        return Decoder.Decode(text, (FileConnection) Connector.open("file:///c/decoder/song.sm"));
    }

    /** The Hard chart's notes as "time:column" lines. */
    static String notes(String tags, String rows) throws Exception {
        return notes(Phone.song(tags, rows));
    }

    static String notes(String text) throws Exception {
        DecodedFile file = decode(text);
        // The chart is picked by name and Continue is called before file.song is read.
        Decoder.SelectLevel("Hard");
        Decoder.Continue();
        StringItem out = new StringItem("", "");
        file.song.Test(out);
        return out.getText();
    }

    @Test
    public void titleIsTakenFromTitleWhenTheTransliterationIsEmpty() throws Exception {
        DecodedFile file = decode(Phone.song(TAGS, "1000\n"));
        assertEquals("Song", file.Title);
        assertEquals("Sub", file.Subtitle);
        assertEquals("file:///c/decoder/song.wav", file.MusicFileUrl);
        // Filling the empty TITLETRANSLIT tag makes it the Title in place of "Song".
        String translit = Phone.song(TAGS, "1000\n").replace("#TITLETRANSLIT:;", "#TITLETRANSLIT:Latin;");
        assertEquals("Latin", decode(translit).Title);
    }

    @Test(timeout = 10000)
    public void noteTimesComeFromTheBpmsSpreadEvenlyOverEachGroup() throws Exception {
        // 120 gives 1000 ms a group, 60 gives 500 ms, from the group the entry names on.
        String bpms = "#BPMS:0.000=120.000,1.000=60.000;\r\n";
        // The first group has three rows over 1000 ms, so they fall at 0, 333 and 666 (truncated
        // thirds). The second group starts at 1000 with two rows of 250 ms each, giving 1000 and
        // 1250. The column is the position of the '1' in the row.
        assertEquals("\n0:1\n333:2\n666:3\n1000:4\n1250:1", notes(TAGS + bpms, "1000\n0100\n0010\n,\n0001\n1000\n"));
        // A whole number just before the ";", and a "," with nothing after it.
        assertEquals("\n0:1\n500:2", notes(TAGS + "#BPMS:0=60;\r\n", "1000\n,\n0100\n"));
        // Both forms give 500 ms a group, so the second group's note lands at 500.
        assertEquals("\n0:1\n500:2", notes(TAGS + "#BPMS:0=60,\r\n;\r\n", "1000\n,\n0100\n"));
    }

    @Test
    public void rowsOfZeroThreeOrMTakeASlotWithoutANote() throws Exception {
        String bpms = "#BPMS:0.000=120.000;\r\n";
        // Rows 0000, 3000 and M000 add no entries, and the row 0101 yields two entries at the same
        // time, one for column 2 and one for column 4.
        assertEquals("\n0:1\n1000:2\n1000:4", notes(TAGS + bpms, "1000\n0000\n3000\nM000\n//x\n,\n0101\n"));
        // A 64-row group, and a file that ends with the chart's ';'.
        String song = Phone.song(TAGS + bpms, "1000\n" + new String(new char[63]).replace("\0", "0000\n") + ",\n0100\n");
        // Cutting the last four characters drops the two \r\n after the chart's ';', so the text
        // ends on it. The 64 rows share the first 1000 ms, and the next group still starts at
        // 1000.
        assertEquals("\n0:1\n1000:2", notes(song.substring(0, song.length() - 4)));
    }
}
