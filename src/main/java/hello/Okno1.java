/*
 * Runs the play screen of an arrow-timing game on a 120-pixel-square canvas. AddNote queues a note
 * in one of four columns, due 1100 ms later. Each paint moves pending notes up toward the target
 * row of the tlo2 background and drops late ones. A key press grades the earliest note of the
 * pressed column by its pixel distance from that row. Grades change the score and boost, a life
 * value that also multiplies points, is drawn as a bar and calls the MIDlet's Lost when it falls
 * to zero. Columns are numbered 1 left, 2 down, 3 up, 4 right throughout, which also sets each
 * note's x position.
 */
package hello;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class Okno1 extends Canvas {

	/**
	 * Holds the note sprites and tlo2 between frames; tlo1 is added and removed within each paint.
	 */
	LayerManager layerManager;
	private Image file_tlo_piksele;
 
	private TiledLayer tlo1;
	public Okno1() {
		layerManager = new LayerManager();
	}

	private Image file_strzalka_dol_2;
 
	private Sprite strzalka_dol_2;
	
	/**
	 * Every frame sequence here names frame 0 five times, so a sprite built with it always shows
	 * its first 20x20 frame.
	 */
	public int strzalka_dol_2seq001Delay = 200;
	public int strzalka_dol_2seq001[] = 
	{
		0, 0, 0, 0, 0
	};
	private Image file_tlo2;
 
	private TiledLayer tlo2;
	private Image file_strzalka_gora_2;
 
	private Sprite strzalka_gora_2;
	
	public int strzalka_gora_2seq001Delay = 200;
	public int strzalka_gora_2seq001[] = 
	{
		0, 0, 0, 0, 0
	};
	
	private Image file_strzalka_lewo_2;
 
	private Sprite strzalka_lewo_2;
	
	public int strzalka_lewo_2seq001Delay = 200;
	public int strzalka_lewo_2seq001[] = 
	{
		0, 0, 0, 0, 0
	};
	
	private Image file_strzalka_prawo_2;
 
	private Sprite strzalka_prawo_2;
	
	public int strzalka_prawo_2seq001Delay = 200;
	public int strzalka_prawo_2seq001[] = 
	{
		0, 0, 0, 0, 0
	};
	/**
	 * LayerManager.append first removes a layer it already holds, so calling this every frame
	 * keeps a single copy of tlo2, moved to the end of the layer order.
	 */
	public void updateLayerManagerForScena1(LayerManager layerManager) throws IOException {
		getTlo2().setPosition(0, 0);
		getTlo2().setVisible(true);
		layerManager.append(getTlo2());
	}

	/**
	 * Loaded once from the resource path and cached; if the resource is missing, createImage
	 * throws IOException on each call.
	 */
	public Image getFile_tlo_piksele() throws IOException {
		if(file_tlo_piksele == null)
		{
			file_tlo_piksele = Image.createImage("/hello/zasoby/file_tlo_piksele.PNG");
		}
		return file_tlo_piksele;
	}

	/**
	 * Builds a 6x6 grid of 20-pixel tiles, 120x120 pixels; tile indices are 1-based into the
	 * image, and setCell takes column then row, so ii is the row.
	 */
	public TiledLayer getTlo1() throws IOException {
		if (tlo1 == null) 
		{
			tlo1 = new TiledLayer(6, 6, getFile_tlo_piksele(), 20, 20);
			int tileArray[][] = {
				{1, 1, 1, 1, 1, 1},
				{2, 2, 2, 2, 2, 2},
				{2, 2, 2, 2, 2, 2},
				{2, 2, 2, 2, 2, 2},
				{2, 2, 2, 2, 2, 2},
				{1, 1, 1, 1, 1, 1}
			};
			for(int ii=0; ii<6; ii++)
			{
				for(int jj=0; jj<6; jj++)
				{
					tlo1.setCell(jj, ii, tileArray[ii][jj]);
				}
			}
		}
		return tlo1;
	}

	public Image getFile_strzalka_dol_2() throws IOException {
		if(file_strzalka_dol_2 == null)
		{
			file_strzalka_dol_2 = Image.createImage("/hello/zasoby/file_strzalka_dol_2.PNG");
		}
		return file_strzalka_dol_2;
	}

	/**
	 * The cached sprite is separate from the fresh sprites AddNote builds per note from the same
	 * cached image.
	 */
	public Sprite getStrzalka_dol_2() throws IOException {
		if(strzalka_dol_2 == null)
		{
			strzalka_dol_2 = new Sprite(getFile_strzalka_dol_2(), 20, 20);
			strzalka_dol_2.setFrameSequence(strzalka_dol_2seq001);
		}
		return strzalka_dol_2;
	}

	public Image getFile_tlo2() throws IOException {
		if(file_tlo2 == null)
		{
			file_tlo2 = Image.createImage("/hello/zasoby/file_tlo2.PNG");
		}
		return file_tlo2;
	}

	/**
	 * Row 1 (y 20 to 39) holds tiles in columns 1 to 4 (x 20 to 99), matching each column's note x
	 * of 20*position and the y=20 a note reaches at its due time; cells of 0 stay empty.
	 */
	public TiledLayer getTlo2() throws IOException {
		if (tlo2 == null) 
		{
			tlo2 = new TiledLayer(6, 6, getFile_tlo2(), 20, 20);
			int tileArray[][] = {
				{1, 1, 1, 1, 1, 1},
				{0, 3, 5, 2, 6, 0},
				{0, 0, 0, 0, 0, 0},
				{0, 0, 0, 0, 0, 0},
				{0, 0, 0, 0, 0, 0},
				{1, 1, 1, 1, 1, 1}
			};
			for(int ii=0; ii<6; ii++)
			{
				for(int jj=0; jj<6; jj++)
				{
					tlo2.setCell(jj, ii, tileArray[ii][jj]);
				}
			}
		}
		return tlo2;
	}

	public Image getFile_strzalka_gora_2() throws IOException {
		if(file_strzalka_gora_2 == null)
		{
			file_strzalka_gora_2 = Image.createImage("/hello/zasoby/file_strzalka_gora_2.PNG");
		}
		return file_strzalka_gora_2;
	}

	public Sprite getStrzalka_gora_2() throws IOException {
		if(strzalka_gora_2 == null)
		{
			strzalka_gora_2 = new Sprite(getFile_strzalka_gora_2(), 20, 20);
			strzalka_gora_2.setFrameSequence(strzalka_gora_2seq001);
		}
		return strzalka_gora_2;
	}

	public Image getFile_strzalka_lewo_2() throws IOException {
		if(file_strzalka_lewo_2 == null)
		{
			file_strzalka_lewo_2 = Image.createImage("/hello/zasoby/file_strzalka_lewo_2.PNG");
		}
		return file_strzalka_lewo_2;
	}

	public Sprite getStrzalka_lewo_2() throws IOException {
		if(strzalka_lewo_2 == null)
		{
			strzalka_lewo_2 = new Sprite(getFile_strzalka_lewo_2(), 20, 20);
			strzalka_lewo_2.setFrameSequence(strzalka_lewo_2seq001);
		}
		return strzalka_lewo_2;
	}

	public Image getFile_strzalka_prawo_2() throws IOException {
		if(file_strzalka_prawo_2 == null)
		{
			file_strzalka_prawo_2 = Image.createImage("/hello/zasoby/file_strzalka_prawo_2.PNG");
		}
		return file_strzalka_prawo_2;
	}

	public Sprite getStrzalka_prawo_2() throws IOException {
		if(strzalka_prawo_2 == null)
		{
			strzalka_prawo_2 = new Sprite(getFile_strzalka_prawo_2(), 20, 20);
			strzalka_prawo_2.setFrameSequence(strzalka_prawo_2seq001);
		}
		return strzalka_prawo_2;
	}
	
	Random random = new Random();
	int counter = 0;
	/**
	 * Caps boost, which also makes the red part of the life bar fit its 100-pixel background.
	 */
	int maxBoost = 100;
	/**
	 * Last grade text drawn mid-screen; it stays until the next grade or miss.
	 */
	String last_information = "START";
	
	protected void paint(Graphics g)
	{
		try
		{
			// The first pass paints tlo1 beneath the layers left from the previous frame, then
			// tlo1 is taken out so it is not kept between frames.
			layerManager.insert(getTlo1(), layerManager.getSize());
			layerManager.paint(g, 1, 1);
			layerManager.remove(getTlo1());
			// Notes are moved and late ones dropped first, so the second pass paints their current
			// positions over the first.
			updateLayerManager(layerManager);
			layerManager.paint(g, 1, 1);
			
			g.setColor(0, 255, 255);
			g.drawString("Punkty: " + points, 10, 103, g.TOP | g.LEFT);
			
            g.setColor(0, 0, 0);
			g.drawString(last_information, 40, 50, g.TOP | g.LEFT);
			
			// life bar: frame, background, then current boost
			g.setColor(0, 0, 128);
			g.fillRect(0, 0, 120, 20);
			g.setColor(0, 64, 255);
			g.fillRect(10, 5, 100, 10);
			g.setColor(255, 0, 0);
			// The red width equals boost, at most 100 after the cap.
			g.fillRect(10, 5, boost, 10);
			
			// Requesting another repaint from inside paint keeps the canvas redrawing without
			// pause, which is what advances the notes.
			repaint();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	protected void keyPressed(int keyCode)
	{
		// 2 is up, 4 left, 6 right, and both 5 and 8 are down.
		switch (keyCode)
		{
			case KEY_NUM8:
			case KEY_NUM5:
			{
				TestNotes(2);
				break;
			}
			case KEY_NUM2:
			{
				TestNotes(3);
				break;
			}
			case KEY_NUM4:
			{
				TestNotes(1);
				break;
			}
			case KEY_NUM6:
			{
				TestNotes(4);
				break;
			}
		}
		System.out.print("Points: " + points);
	}
	protected void keyReleased(int keyCode){}
	
	/**
	 * Each column is a ring buffer of max_strzalek notes; note_left and its siblings hold the next
	 * slot AddNote writes.
	 */
	DecodedFile.DecodedNote notes_left[] = new DecodedFile.DecodedNote[max_strzalek];
	DecodedFile.DecodedNote notes_right[] = new DecodedFile.DecodedNote[max_strzalek];
	DecodedFile.DecodedNote notes_up[] = new DecodedFile.DecodedNote[max_strzalek];
	DecodedFile.DecodedNote notes_down[] = new DecodedFile.DecodedNote[max_strzalek];
	
	int note_left = 0;
	int note_right = 0;
	int note_up = 0;
	int note_down = 0;
	/**
	 * Being static, it already holds 15 when the array fields above are initialized.
	 */
	static int max_strzalek = 15;
	
	long points = 0;
	/**
	 * Starts at 50 of a possible 100.
	 */
	int boost = 50;
	
	/**
	 * keyPressed only passes 1 to 4; any other value would leave Notes null.
	 */
	private void TestNotes(int position)
	{
		DecodedFile.DecodedNote[] Notes = null;
		switch(position)
		{
			case 1:
			{
				Notes = notes_left;
				break;
			}
			case 2:
			{
				Notes = notes_down;
				break;
			}
			case 3:
			{
				Notes = notes_up;
				break;
			}
			case 4:
			{
				Notes = notes_right;
				break;
			}
		}
		// Slots fill in ring order, so the lowest index need not be the earliest; the scan
		// compares times and keeps the first of equal ones.
		DecodedFile.DecodedNote earliestNote = null;
		int earliestNoteId = -1;
		// pick the earliest pending note in this column
		for(int ii=0; ii<max_strzalek; ii++)
		{
			if(Notes[ii]!=null)
			{
				if(earliestNote == null || earliestNote.time > Notes[ii].time)
				{
					earliestNote = Notes[ii];
					earliestNoteId = ii;
				}
			}
		}
		if(earliestNoteId>=0)
		{
			// Absolute pixel distance from the target row, truncated toward zero. A press 50 ms
			// early gives 50*60/1000=3, so PERFECT: boost 50 becomes 52, and since ChangeLife runs
			// first, points grow by (20-3)*52=884.
			int px = Math.abs(TestNote(earliestNote, System.currentTimeMillis()));
			// Within about 333 ms either side; a press farther off changes nothing, and notes over
			// 100 ms late are already dropped by UpdateNote.
			if(px < 20)
			{
				if(px < 2)
				{
					last_information = "MARVELOUS";
					ChangeLife(3);
				}
				else if(px < 4)
				{
					last_information = "PERFECT";
					ChangeLife(2);
				}
				else if(px < 6)
				{
					last_information = "GREAT";
					ChangeLife(1);
				}
				else if(px < 10)
				{
					last_information = "GOOD";
					ChangeLife(0);
				}
				else
				{
					last_information = "BOO";
					ChangeLife(-5);
				}
				points += (20-px)*boost;
				// Removes the sprite without the -10 life of TryRemove, then frees the slot so the
				// next press finds a later note.
				TryRemoveWithoutLosingLife(Notes[earliestNoteId]);
				Notes[earliestNoteId] = null;
				
				System.out.print("Points: " + points);
			}
		}
	}
	private int TestNote(DecodedFile.DecodedNote note, long nowTime)
	{
		// Positive while the note is early, negative once late; 60 pixels per second matches the
		// rising speed in UpdateNote.
		long timeLeft = note.time - nowTime;
		return (int) (timeLeft * 60 / 1000);
	}
	/**
	 * The cap at maxBoost is applied after the Lost check. Lost runs on every change that leaves boost
	 * at zero or below.
	 */
	private void ChangeLife(int number)
	{
		boost += number;
		// Only TryRemove passes -10, so MISS marks a dropped or overwritten note.
		if(number == -10) last_information = "MISS";
		if(boost <= 0)
		{
			Lost();	
		}
		if(boost > maxBoost) boost = maxBoost;
	}
	private void Lost()
	{
		HelloMIDlet.singelton.Lost(points);
	}
	private void TryRemove(DecodedFile.DecodedNote note)
	{
		// Any non-null note costs 10 life here, whether or not it was ever shown.
		if(note!=null) ChangeLife(-10);
		if (note != null && note.layerObj != null)
		{
			layerManager.remove(note.layerObj);
		}
	}
	private void TryRemoveWithoutLosingLife(DecodedFile.DecodedNote note)
	{
		if (note != null && note.layerObj != null)
		{
			layerManager.remove(note.layerObj);
		}
	}
	public void AddNote(int position)
	{
		try
		{
			DecodedFile.DecodedNote obj = new DecodedFile.DecodedNote();
			// Due 1100 ms ahead, so UpdateNote first shows it 100 ms later, near y=79.
			obj.time = System.currentTimeMillis() + 1100;
			
			Sprite sprite;
			switch(position)
			{
				case 1:
				{
					sprite = new Sprite(getFile_strzalka_lewo_2(), 20, 20);
					sprite.setFrameSequence(strzalka_lewo_2seq001);
					obj.layerObj = sprite;
					// A note still in this slot from 15 additions ago counts as a miss before it
					// is replaced.
					TryRemove(notes_left[note_left]);
					notes_left[note_left++] = obj;
					// Wraps the slot index, so the 16th note of a column lands back in slot 0.
					if(note_left >= max_strzalek) note_left = 0;
					break;
				}
				case 2:
				{
					sprite = new Sprite(getFile_strzalka_dol_2(), 20, 20);
					sprite.setFrameSequence(strzalka_dol_2seq001);
					obj.layerObj = sprite;
					TryRemove(notes_down[note_down]);
					notes_down[note_down++] = obj;
					if(note_down >= max_strzalek) note_down = 0;
					break;
				}
				case 3:
				{
					sprite = new Sprite(getFile_strzalka_gora_2(), 20, 20);
					sprite.setFrameSequence(strzalka_gora_2seq001);
					obj.layerObj = sprite;
					TryRemove(notes_up[note_up]);
					notes_up[note_up++] = obj;
					if(note_up >= max_strzalek) note_up = 0;
					break;
				}
				case 4:
				{
					sprite = new Sprite(getFile_strzalka_prawo_2(), 20, 20);
					sprite.setFrameSequence(strzalka_prawo_2seq001);
					obj.layerObj = sprite;
					
					TryRemove(notes_right[note_right]);
					notes_right[note_right++] = obj;
					if(note_right >= max_strzalek) note_right = 0;
					break;
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	private void UpdateNotes(DecodedFile.DecodedNote[] notes, int position)
	{
		long nowTime = System.currentTimeMillis();
		for(int ii=0; ii<notes.length; ii++)
		{
			if(notes[ii] != null)
				UpdateNote(nowTime,ii, position, notes, notes[ii]);
		}
	}
	private void UpdateNotes()
	{
		UpdateNotes(notes_left, 1);
		UpdateNotes(notes_right, 4);
		UpdateNotes(notes_up, 3);
		UpdateNotes(notes_down, 2);
	}
	/**
	 * Notes show only in their last second: y = 20 + timeLeft*60/1000, so a note rises 60 px per second
	 * from about y=79 to y=20 at its due time. Once it is more than 100 ms late it is dropped as a
	 * miss.
	 */
	private void UpdateNote(long nowTime, int itemId, int position, DecodedFile.DecodedNote[] notes, DecodedFile.DecodedNote note)
	{
		long timeLeft = note.time - nowTime;
		if(timeLeft < (-100))
		{
			TryRemove(note);
			notes[itemId] = null;
		}
		else if(timeLeft<1000)
		{
			int pos = (int) (timeLeft * 60 / 1000);
			// Remove before append leaves one entry per sprite in the layer manager.
			layerManager.remove(note.layerObj);
			// x is 20, 40, 60 or 80 for left, down, up and right.
			note.layerObj.setPosition(20*position, 20+pos);
			note.layerObj.setVisible(true);
			layerManager.append(note.layerObj);
		}
	}
	public long GetPoints()
	{
		return points;
	}
	public void Clean()
	{
		// Only the score is reset; boost, grade text and pending notes keep their values.
		points = 0;
	}
	public void updateLayerManager(LayerManager lm) throws Exception {
		// Notes are appended before tlo2, so tlo2 ends last in the layer order and is drawn
		// beneath them.
		UpdateNotes();
		updateLayerManagerForScena1(layerManager);
	}
	

}
