package hello;

import java.util.Date;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class StepPlayer implements PlayerListener{
  private boolean loaded = false;
  public Player player;
  long startTime;
  DecodedFile decodedFile;
  String err = "";
  int decodedNoteIndex = 0;

  public StepPlayer() {
	  
  }
  public void Clean(){
	  decodedNoteIndex = 0;
	  try{
		  // Without a loaded player there is no music to rewind.
		  if(loaded) player.setMediaTime(0);
	  }
	  catch(MediaException x){
		  x.printStackTrace();
	  }
  }
  public void Load(DecodedFile df){
	// The last song's player is let go first, so its events still reach the last song.
	if(player != null) player.close();
	decodedFile = df;
	// A song whose music fails to load plays with none, not with the last song's player.
	loaded = false;
	err = "";
    try {
    	player = Manager.createPlayer(decodedFile.MusicFileUrl);
      player.realize();
      player.prefetch();
      player.setLoopCount(1);
      player.addPlayerListener(this);
      decodedNoteIndex = 0;
      loaded = true;
    }
    catch(Exception e) 
    {
    	// On failure loaded stays false, so Play runs the song with no audio.
    	err = e.getMessage();
    	e.printStackTrace();
    }
    
  }

  /**
   * Without a loaded player the song starts at once on the wall clock. With a player, the song
   * starts from the STARTED event instead, so notes follow the moment the audio actually begins.
   */
  public void Play() {
	  if(!loaded){
		  startTime = new Date().getTime();
		  decodedFile.song.Play(startTime, HelloMIDlet.singelton.getOkno1());
	  }		    	
      try{
        if (loaded) {
          //Bierzê aktualny czas 
	      startTime = new Date().getTime();

          player.start();
        }
      }
      catch (Exception e) {
    	e.printStackTrace();
      }

  }

  public void Stop() {
	  // Without a loaded player no STOPPED event comes, so the song is stopped here.
	  if(!loaded){
		  decodedFile.song.Stop();
		  return;
	  }
	    try {
	      player.stop();
	    }
	    catch (MediaException me) {
	    	me.printStackTrace();
	    }
  }

  public void playerUpdate(Player source,String event,Object eventData) 
  {
	if(event == PlayerListener.STARTED)
	{
		startTime = new Date().getTime();
		decodedFile.song.Play(startTime, HelloMIDlet.singelton.getOkno1());
	}
	else if(event == PlayerListener.STOPPED || event == PlayerListener.END_OF_MEDIA)
	{
		decodedFile.song.Stop();
		if(event == PlayerListener.END_OF_MEDIA)
		{
			HelloMIDlet.singelton.Win(HelloMIDlet.singelton.getOkno1().GetPoints());
		}
	}
  }
}
