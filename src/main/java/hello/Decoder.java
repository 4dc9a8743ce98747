package hello;

import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.List;

/**
 * Klasa sluzy do dekodowania *.sm do obiektow a potem klasy obsugujacej
 * okno gry
 */
public class Decoder {
    private static String filetext = "";
private static DecodedFile df;

    private static Bpm[] bpm = new Bpm[5000];
    private static int bpm_item = 0; //index bpm
/**
 * Czyscenie
 */
    static public void Clean(){
        bpm_item = 0; //index bpm
        offset = 0; //offset
        filetext = "";
        bpm = new Bpm[5000];
        
    }

    private static int offset = 0; //poczatkowy offset
     public static DecodedFile Decode(String text, FileConnection fileConn) {
        // A file chosen after another one starts from no BPMs of its own.
        Clean();
        filetext = text;
        df = new DecodedFile();
int startpos,endpos;
                 startpos = filetext.indexOf("#TITLETRANSLIT:") + 15;
                // The -2 drops the ';' and the CR before the line feed, so tag lines are expected
                // to end in ';', CR, LF.
                endpos = filetext.indexOf(10, startpos)-2;

                df.Title = (filetext.substring(startpos, endpos));
                // #TITLE is read only when the transliterated title comes out empty.
                if (df.Title.length() == 0) {
                    startpos = filetext.indexOf("#TITLE:") + 7;
                endpos = filetext.indexOf(10, startpos)-2;
                df.Title = (filetext.substring(startpos, endpos));

                }
                startpos = filetext.indexOf("#SUBTITLETRANSLIT:") + 18;
                endpos = filetext.indexOf(10, startpos)-2;

                df.Subtitle = (filetext.substring(startpos, endpos));
                if(df.Subtitle.length()==0)
                {
startpos = filetext.indexOf("#SUBTITLE:") + 10;
                endpos = filetext.indexOf(10, startpos)-2;

                df.Subtitle = (filetext.substring(startpos, endpos));
                }

                // If the offset fails to parse, the BPM list is skipped as well. The error is
                // shown, and decoding goes on.
                try {
                    startpos = filetext.indexOf("#OFFSET:") + 8;
                endpos = filetext.indexOf(10, startpos)-2;
                DecodeOffset(filetext.substring(startpos, endpos));

                    startpos = filetext.indexOf("#BPMS:") + 5;
                // The list runs up to the ';', and parseDouble trims a line break before it.
                endpos = filetext.indexOf(";", startpos);
                DecodeBpms(filetext.substring(startpos, endpos));

                } catch (Exception ex) {
                    ex.printStackTrace();
                    HelloMIDlet.Inform("Err:" + ex.toString());
                }
                startpos = filetext.indexOf("#MUSIC:") + 7;
                endpos = filetext.indexOf(10, startpos)-2;

                df.Music = (filetext.substring(startpos, endpos));
                // getPath gives the directory of the .sm file, so the music name is resolved next
                // to it.
                df.MusicFileUrl = "file://" + fileConn.getPath() + df.Music;






            startpos=0;
            TryDecodeLevels();
        return df;


    }

     private static void TryDecodeLevels()
     {



          // Each chart starts at its own 7-character "#NOTES:", so this holds them all.
          String levels[] = new String[filetext.length() / 7];
          int number_of_levels=0;
         int startpos = 0; //poczatek aktualnego opisu levelu
        int endpos=0; //do ktorego znaku maksymalnie mozna przetwarzac
        while (startpos >= 0) {
            startpos = filetext.indexOf("#NOTES:", startpos+1);
          
            if (startpos == -1) {
                break;
            }
            endpos = filetext.indexOf(";", startpos );
            levels[number_of_levels++]= TryDecodeLevel(startpos, endpos);
        }

       List l = HelloMIDlet.singelton.getLevelList();
       for(int i=0;i<number_of_levels;i++)
       {
         // Names are added after whatever the list already holds.
         l.append(levels[i], null);
       }
     }
     private static String SelectedLevel;
     public static void SelectLevel(String s)
     {
        SelectedLevel=s;

     }
         public static void Continue() {
           

         TryDecodeNotes(SelectedLevel);
    }


     private static void TryDecodeNotes(String level)
     {

          int startpos = 0; //poczatek aktualnego opisu levelu
        int endpos=0; //do ktorego znaku maksymalnie mozna przetwarzac
        while (startpos >= 0) {
            startpos = filetext.indexOf("#NOTES:", startpos+1);
            if (startpos == -1) {
                break;
            }
            endpos = filetext.indexOf(";", startpos);
            TryDecodeNotes(startpos, endpos,level);
        }
     }

    private static String TryDecodeLevel(int startpos, int endpos) {

        //paski
        startpos = filetext.indexOf(10, startpos + 1);
        //dificulty i granie
        startpos = filetext.indexOf(10, startpos + 1);
        //Meter
        startpos = filetext.indexOf(10, startpos + 1);
           int endpos1 = filetext.indexOf(10, startpos + 1)-1;
        String Level = filetext.substring(startpos, endpos1).trim();
        // A line "     Hard:" CR gives "Hard". endpos1 leaves out the CR, trim removes the leading
        // line feed and spaces, and this drops the ':'.
        Level = Level.substring(0, Level.length() - 1);

return Level;
    }
    private static void TryDecodeNotes(int startpos, int endpos, String levelArg) {


        DecodedFile.DecodedSong ds = new DecodedFile.DecodedSong();

        //paski
        startpos = filetext.indexOf(10, startpos + 1);
        //dificulty i granie
        startpos = filetext.indexOf(10, startpos + 1);
        //Meter
        startpos = filetext.indexOf(10, startpos + 1);
           int endpos1 = filetext.indexOf(10, startpos + 1)-1;
        String Level = filetext.substring(startpos, endpos1).trim();
        Level = Level.substring(0, Level.length() - 1);
        ds.Level=Level;
        // If two blocks share a name, each one is decoded, and the last one ends up in df.song.
        if(Level.compareTo(levelArg)!=0) return;

        // The level goes before what the item holds, ":" and the music's load error.
        HelloMIDlet.singelton.getStringItem4().setText(Level + HelloMIDlet.singelton.getStringItem4().getText());
        //opis
        startpos = filetext.indexOf(10, startpos + 1);
        //radar values
        startpos = filetext.indexOf(10, startpos + 1);
        //dzwiek
        startpos = filetext.indexOf(10, startpos + 1);
int next_bpm_item = 0; //aktualnie uzyvane bpm

        int time_per_group = 1413; //calkowity czas trwania groypy
int timeL = 0; //czas do poczatku groupy
        int group = 0; //index groupy


        int item = 0; //index noty
        // Each row takes at least five characters, four and a line feed, so no group outgrows this.
        UnDecodedNote udns[] = new UnDecodedNote[(endpos - startpos) / 5 + 1]; //tablica aktualnej konstruowanej groupy

        // Each i is a line feed, and the four characters after it form the row. The row is cut
        // short at the end of the text. The row holding the closing ';' follows a line feed still
        // before endpos, so the last group is closed too, even where the file ends at the ';'.
        for (int i = startpos; (i >= 0) && (i < endpos); i = filetext.indexOf(10, i + 1)) {
            if (filetext.length() > i) {
                String s = filetext.substring(i + 1, Math.min(i + 5, filetext.length()));
                int linetype = 2; //2:nuty 1:koniec 0:komentarz

                for (int j = 0; j < 4; j++) {
                    // A ',' or ';' among the first four characters ends the group. Any character
                    // other than 0, 1, 2, 3 or M makes the line ignored.
                    if ((s.charAt(j) == ',') || (s.charAt(j) == ';')) {
                        linetype = 1;
                        break;
                    }

                    if ((s.charAt(j) != '0') && (s.charAt(j) != '1') && (s.charAt(j) != '2') && (s.charAt(j) != '3') && (s.charAt(j) != 'M')) {
                        linetype = 0;
                        break;
                    }
                }
                if (linetype == 1) { //koncz ta grupe

                    //zabierz bpm
                    if ((next_bpm_item < bpm_item) && (group >= bpm[next_bpm_item].pos)) {
                        // At most one BPM entry is taken per group. It is taken before this
                        // group's notes are timed, so an entry for group n already applies to
                        // group n.
                        time_per_group = bpm[next_bpm_item++].time;

                    }
                    HelloMIDlet.Write("A:"+ time_per_group);


                    int number_of_items = item;
                    // A group with no note rows adds no time and does not raise the group index,
                    // so BPM positions count only groups that hold rows.
                    if (number_of_items == 0) {
                        continue;
                    }
                    // Integer division spreads the rows evenly. A 1000 ms group of 3 rows puts
                    // them at 0, 333 and 666. The lost millisecond does not add up, because timeL
                    // still grows by the full 1000.
                    int time_per_item = time_per_group / number_of_items;


                    for (int j = 0; j < number_of_items; j++) {

                        int time = j * time_per_item + timeL;


                        if (udns[j].n1 == 1) {

                            ds.AddNote(1, time);


                        }
                        if (udns[j].n2 == 1) {

                            ds.AddNote(2, time);


                        }
                        if (udns[j].n3 == 1) {

                            ds.AddNote(3, time);


                        }
                        if (udns[j].n4 == 1) {

                            ds.AddNote(4, time);


                        }

                    }
                    timeL += time_per_group;
                    item = 0;
                    group++;

                }
                if (linetype == 2) { //nuty
                    UnDecodedNote udn = new UnDecodedNote();

                    // Only '1' and '2' produce a note. Rows of '0', '3' or 'M' still take up a
                    // time slot.
                    udn.n1 = ((s.charAt(0) == '1') || (s.charAt(0) == '2')) ? 1 : 0;
                    udn.n2 = ((s.charAt(1) == '1') || (s.charAt(1) == '2')) ? 1 : 0;
                    udn.n3 = ((s.charAt(2) == '1') || (s.charAt(2) == '2')) ? 1 : 0;
                    udn.n4 = ((s.charAt(3) == '1') || (s.charAt(3) == '2')) ? 1 : 0;
                    udns[item++] = udn;

                }
            }
        }

        //Set Offset
        ds.SetStartTime(offset);
        // This is reached only for the chosen level. If nothing matches, df.song keeps its
        // previous value.
        df.song = ds;
    }

    static private class Bpm {

        int pos = 0; //groypa

        int time = 0; //na startowy czas trwania groypy
    }

    static private void DecodeBpms(String s  /*20=120*/) {
        int equalsSign = 0, end = 0, start = 0;
        while (end < s.length()) {
            start = end;
            equalsSign = s.indexOf('=', start + 1);
            end = s.indexOf(',', equalsSign + 1);
            // With no '=' left, this entry runs to the end, so the loop ends.
            if ((end == -1) || (equalsSign == -1)) {
                end = s.length();
            }
            try {
                Bpm b = new Bpm();
                // Starting one character after start skips the leading ':' on the first entry and
                // the ',' before each later one.
                Double d = Double.parseDouble((s.substring(start + 1, equalsSign)));
                b.pos = d.intValue();
                d = Double.parseDouble((s.substring(equalsSign + 1, end)));
                d *= 1000;
                d /= 60;
                // A value of 120 gives 120 * 1000 / 60 / 2 = 1000.
                d /= 2;
                b.time = d.intValue();
                // An entry is stored only when both numbers parse, so a bad entry leaves no gap.
                bpm[bpm_item++] = b;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    private static void DecodeOffset(String s) {
        Double d = Double.parseDouble(s);
        d *= 1000;
        // An offset of "0.25" gives 500.
        d *= 2;
        offset = d.intValue();
    }

    static private class UnDecodedNote {

        int n1 = 0;
        int n2 = 0;
        int n3 = 0;
        int n4 = 0;
    }
}
