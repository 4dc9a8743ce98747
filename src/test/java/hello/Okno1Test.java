/*
 * Checks how Okno1 judges key presses. Notes are added to a column, their due time is set directly
 * to the current clock plus an offset, and keyPressed is called. The judgement text, points and
 * boost are then read from Okno1's fields. A new Phone for each test gives a fresh Okno1 that
 * starts at "START", 0 points and boost 50.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class Okno1Test {

    Okno1 okno;

    @Before
    public void startPhone() throws Exception {
        okno = new Phone().midlet.getOkno1();
    }

    /** Sends a note to the column, due the given ms from now, presses the key, and tells the judgement. */
    String press(int column, DecodedFile.DecodedNote[] notes, long dueIn, int key) {
        // AddNote fills the next slot. The loop then walks to the last filled slot, which holds
        // the new note; with slots 0 and 1 filled it stops at 1.
        okno.AddNote(column);
        int slot = 0;
        while (notes[slot + 1] != null) {
            slot++;
        }
        notes[slot].time = System.currentTimeMillis() + dueIn;
        long points = okno.points;
        okno.keyPressed(key);
        // The judged note is cleared from its slot, and every judgement, even BOO, adds points.
        assertNull(notes[slot]);
        assertTrue(okno.points > points);
        return okno.last_information;
    }

    @Test
    public void aKeyJudgesTheEarliestNoteOfItsColumnByCloseness() throws Exception {
        okno.AddNote(1);
        okno.notes_left[0].time = System.currentTimeMillis() + 5000;
        // The note due in 5 s stays in slot 0, while the note due now is judged and removed. This
        // raises boost from 50 to 53.
        assertEquals("MARVELOUS", press(1, okno.notes_left, 0, Canvas.KEY_NUM4));
        assertNotNull(okno.notes_left[0]);
        assertEquals(53, okno.boost);
        // KEY_NUM5 and KEY_NUM8 both judge the down column. Offsets of 60, 99 and 165 ms give
        // PERFECT, GREAT and GOOD, which together raise boost by 3.
        assertEquals("PERFECT", press(2, okno.notes_down, 60, Canvas.KEY_NUM5));
        assertEquals("GREAT", press(2, okno.notes_down, 99, Canvas.KEY_NUM8));
        assertEquals("GOOD", press(3, okno.notes_up, 165, Canvas.KEY_NUM2));
        assertEquals(56, okno.boost);
        // A note 250 ms late is judged BOO and cuts boost by 5.
        assertEquals("BOO", press(4, okno.notes_right, -250, Canvas.KEY_NUM6));
        assertEquals(51, okno.boost);
    }

    @Test
    public void aPressWithNoNoteNearChangesNothing() throws Exception {
        okno.keyPressed(Canvas.KEY_NUM4);
        okno.AddNote(1);
        okno.notes_left[0].time = System.currentTimeMillis() + 400;
        // A note 400 ms away is not judged, so the press leaves the note, label, points and boost
        // unchanged.
        okno.keyPressed(Canvas.KEY_NUM4);
        assertNotNull(okno.notes_left[0]);
        assertEquals("START", okno.last_information);
        assertEquals(0, okno.points);
        assertEquals(50, okno.boost);
    }
}
