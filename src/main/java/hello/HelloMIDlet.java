package hello;

import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.m2g.SVGImage;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.WaitScreen;
import org.netbeans.microedition.lcdui.pda.FileBrowser;
import org.netbeans.microedition.util.Executable;
import org.netbeans.microedition.util.SimpleCancellableTask;

public class HelloMIDlet extends MIDlet implements CommandListener {
    private boolean midletPaused = false;

    Okno1 okno1 = new Okno1();
//<editor-fold defaultstate="collapsed" desc=" Generated Fields ">//GEN-BEGIN:|fields|0|
    public static HelloMIDlet singelton;
    private StepPlayer sp = new StepPlayer();
    private Command exitCommand;
    private Command okCommand;
    private Command screenCommand;
    private Command okCommand1;
    private Form form;
    private StringItem stringItem;
    private Form form1;
    private StringItem stringItem1;
    private StringItem stringItem2;
    private StringItem stringItem4;
    private StringItem stringItem3;
    private FileBrowser fileBrowser;
    private List list;
    private WaitScreen waitScreen;
    private List levelList;
    private Form form_fail;
    private StringItem stringItem5;
    private WaitScreen waitScreen1;
    private Form form_win;
    private StringItem stringItem7;
    private Alert alert;
    private SimpleCancellableTask task;
    private SVGImage svgImage;
    private SimpleCancellableTask task1;
    private SimpleCancellableTask task2;
//</editor-fold>//GEN-END:|fields|0|

    /**
     * The HelloMIDlet constructor.
     */
    public HelloMIDlet() {
        // Decoder, Inform and Win reach the MIDlet through this static field, so it must be set
        // before any of them runs.
        singelton = this;
    }

    /**
     * Initilizes the application.
     * It is called only once when the MIDlet is started. The method is called before the <code>startMIDlet</code> method.
     */
    private void initialize() {
//<editor-fold defaultstate="collapsed" desc=" Generated Method: initialize ">//GEN-BEGIN:|0-initialize|0|0-preInitialize
        // write pre-initialize user code here
//GEN-LINE:|0-initialize|1|0-postInitialize
        // write post-initialize user code here
//</editor-fold>//GEN-END:|0-initialize|1|0-postInitialize
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Started point.
     */
    public void startMIDlet() {
//<editor-fold defaultstate="collapsed" desc=" Generated Method: startMIDlet ">//GEN-BEGIN:|3-startMIDlet|0|3-preAction
        switchDisplayable(null, getForm());
//GEN-LINE:|3-startMIDlet|1|3-postAction
        // write post-action user code here
//</editor-fold>//GEN-END:|3-startMIDlet|1|3-postAction
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
     */
    public void resumeMIDlet() {
//<editor-fold defaultstate="collapsed" desc=" Generated Method: resumeMIDlet ">//GEN-BEGIN:|4-resumeMIDlet|0|4-preAction
        // write pre-action user code here
//GEN-LINE:|4-resumeMIDlet|1|4-postAction
        // write post-action user code here
//</editor-fold>//GEN-END:|4-resumeMIDlet|1|4-postAction
    }

    /**
     * Switches a current displayable in a display. The <code>display</code> instance is taken from <code>getDisplay</code> method. This method is used by all actions in the design for switching displayable.
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then <code>nextDisplayable</code> is set immediately
     * @param nextDisplayable the Displayable to be set
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
//<editor-fold defaultstate="collapsed" desc=" Generated Method: switchDisplayable ">//GEN-BEGIN:|5-switchDisplayable|0|5-preSwitch
        Display display = getDisplay();
//GEN-END:|5-switchDisplayable|0|5-preSwitch
        // write pre-switch user code here
//GEN-BEGIN:|5-switchDisplayable|1|5-postSwitch
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
//GEN-END:|5-switchDisplayable|1|5-postSwitch
        // write post-switch user code here
    }

    /**
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     * @param command the Command that was invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, Displayable displayable) {
//<editor-fold defaultstate="collapsed" desc=" Generated Method: commandAction ">//GEN-BEGIN:|7-commandAction|0|7-preCommandAction
        if (displayable == alert) {//GEN-END:|7-commandAction|0|7-preCommandAction
            // write pre-action user code here
            if (command == okCommand) {//GEN-LINE:|7-commandAction|1|13-preAction
                // write pre-action user code here
                switchDisplayable(null, getForm());//GEN-LINE:|7-commandAction|2|13-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|5|8-preAction
        } else if (displayable == fileBrowser) {
            // Selecting a file only shows waitScreen, and its task does the loading.
            if (command == FileBrowser.SELECT_FILE_COMMAND) {//GEN-END:|7-commandAction|5|8-preAction
                // write pre-action user code here
                switchDisplayable(null, getWaitScreen());//GEN-LINE:|7-commandAction|6|8-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|7|15-preAction
        } else if (displayable == form) {
            if (command == exitCommand) {//GEN-END:|7-commandAction|7|15-preAction
                // write pre-action user code here
                exitMIDlet();//GEN-LINE:|7-commandAction|8|15-postAction
                // write post-action user code here
            } else if (command == okCommand) {//GEN-LINE:|7-commandAction|9|12-preAction
                // write pre-action user code here
                switchDisplayable(null, getList());//GEN-LINE:|7-commandAction|10|12-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|11|40-preAction
        } else if (displayable == form1) {
            // On form1, exitCommand goes back to the menu list instead of closing the MIDlet.
            if (command == exitCommand) {//GEN-END:|7-commandAction|11|40-preAction
                // write pre-action user code here
                switchDisplayable(null, getList());//GEN-LINE:|7-commandAction|12|40-postAction
                // write post-action user code here
            } else if (command == okCommand) {//GEN-LINE:|7-commandAction|13|41-preAction
                // write pre-action user code here
                Play();//GEN-LINE:|7-commandAction|14|41-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|15|52-preAction
        } else if (displayable == form_fail) {
            if (command == okCommand1) {//GEN-END:|7-commandAction|15|52-preAction
                // write pre-action user code here
                switchDisplayable(null, getList());//GEN-LINE:|7-commandAction|16|52-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|17|67-preAction
        } else if (displayable == form_win) {
            if (command == okCommand) {//GEN-END:|7-commandAction|17|67-preAction
                // write pre-action user code here
                switchDisplayable(null, getList());//GEN-LINE:|7-commandAction|18|67-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|19|36-preAction
        } else if (displayable == levelList) {
            if (command == List.SELECT_COMMAND) {//GEN-END:|7-commandAction|19|36-preAction
                // write pre-action user code here
                levelListAction();//GEN-LINE:|7-commandAction|20|36-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|21|9-preAction
        } else if (displayable == list) {
            if (command == List.SELECT_COMMAND) {//GEN-END:|7-commandAction|21|9-preAction
                // write pre-action user code here
                listAction();//GEN-LINE:|7-commandAction|22|9-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|23|91-preAction
        } else if (displayable == waitScreen) {
            if (command == WaitScreen.FAILURE_COMMAND) {//GEN-END:|7-commandAction|23|91-preAction
                // write pre-action user code here
//GEN-LINE:|7-commandAction|24|91-postAction
                // write post-action user code here
            } else if (command == WaitScreen.SUCCESS_COMMAND) {//GEN-LINE:|7-commandAction|25|92-preAction
                // write pre-action user code here
                switchDisplayable(null, getLevelList());//GEN-LINE:|7-commandAction|26|92-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|27|93-preAction
        } else if (displayable == waitScreen1) {
            if (command == WaitScreen.FAILURE_COMMAND) {//GEN-END:|7-commandAction|27|93-preAction
                // write pre-action user code here
                switchDisplayable(null, getLevelList());//GEN-LINE:|7-commandAction|28|93-postAction
                // write post-action user code here
            } else if (command == WaitScreen.SUCCESS_COMMAND) {//GEN-LINE:|7-commandAction|29|94-preAction
                // write pre-action user code here
                switchDisplayable(null, getForm1());//GEN-LINE:|7-commandAction|30|94-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|31|7-postCommandAction
        }//GEN-END:|7-commandAction|31|7-postCommandAction
        // write post-action user code here
    }//GEN-BEGIN:|7-commandAction|32|

//</editor-fold>//GEN-END:|7-commandAction|32|

    /**
     * Returns an initiliazed instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        if (exitCommand == null) {//GEN-END:|14-getter|0|14-preInit
            // write pre-init user code here
            exitCommand = new Command("Exit", Command.EXIT, 0);//GEN-LINE:|14-getter|1|14-postInit
            // write post-init user code here
        }//GEN-BEGIN:|14-getter|2|
        return exitCommand;
    }

    /**
     * Returns an initiliazed instance of form component.
     * @return the initialized component instance
     */
    public Form getForm() {
        if (form == null) {//GEN-END:|11-getter|0|11-preInit
            // write pre-init user code here
            form = new Form("STEPMANIA", new Item[] { getStringItem() });//GEN-BEGIN:|11-getter|1|11-postInit
            form.addCommand(getExitCommand());
            form.addCommand(getOkCommand());
            form.setCommandListener(this);//GEN-END:|11-getter|1|11-postInit
            // write post-init user code here
        }//GEN-BEGIN:|11-getter|2|
        return form;
    }

    /**
     * Returns an initiliazed instance of stringItem component.
     * @return the initialized component instance
     */
    public StringItem getStringItem() {
        if (stringItem == null) {//GEN-END:|17-getter|0|17-preInit
            // write pre-init user code here
            stringItem = new StringItem("", "Stepmania mobile v1.0");//GEN-LINE:|17-getter|1|17-postInit
            // write post-init user code here
        }//GEN-BEGIN:|17-getter|2|
        return stringItem;
    }

    /**
     * Returns an initiliazed instance of okCommand component.
     * @return the initialized component instance
     */
    public Command getOkCommand() {
        // One okCommand is shared by form, form1, form_win and alert. commandAction checks the
        // displayable first to decide where it leads.
        if (okCommand == null) {//GEN-END:|23-getter|0|23-preInit
            // write pre-init user code here
            okCommand = new Command("Ok", Command.OK, 0);//GEN-LINE:|23-getter|1|23-postInit
            // write post-init user code here
        }//GEN-BEGIN:|23-getter|2|
        return okCommand;
    }

    /**
     * Returns an initiliazed instance of fileBrowser component.
     * @return the initialized component instance
     */
    public FileBrowser getFileBrowser() {
        if (fileBrowser == null) {//GEN-END:|6-getter|0|6-preInit
            // write pre-init user code here
            fileBrowser = new FileBrowser(getDisplay());//GEN-BEGIN:|6-getter|1|6-postInit
            fileBrowser.setTitle("fileBrowser");
            fileBrowser.setCommandListener(this);
            // Only .sm files are offered, and TryLoadFile parses whichever one is selected.
            fileBrowser.setFilter(".sm");
            fileBrowser.addCommand(FileBrowser.SELECT_FILE_COMMAND);//GEN-END:|6-getter|1|6-postInit
            // write post-init user code here
        }//GEN-BEGIN:|6-getter|2|
        return fileBrowser;
    }

    /**
     * Returns an initiliazed instance of list component.
     * @return the initialized component instance
     */
    public List getList() {
        if (list == null) {//GEN-END:|9-getter|0|9-preInit
            // write pre-init user code here
            list = new List("list", Choice.IMPLICIT);//GEN-BEGIN:|9-getter|1|9-postInit
            list.append("Rozpocznij gr\u0119", null);
            list.append("Wybierz piosenk\u0119", null);
            list.append("Zako\u0144cz", null);
            list.setCommandListener(this);
            list.setSelectedFlags(new boolean[] { false, false, false });//GEN-END:|9-getter|1|9-postInit
            // write post-init user code here
        }//GEN-BEGIN:|9-getter|2|
        return list;
    }

    /**
     * Performs an action assigned to the selected list element in the list component.
     */
    public void listAction() {//GEN-END:|9-action|0|9-preAction
        // enter pre-action user code here
        String __selectedString = getList().getString(getList().getSelectedIndex());//GEN-BEGIN:|9-action|1|28-preAction
        if (__selectedString != null) {
            // These literals must match the entries added in getList exactly, including the
            // escaped letters.
            if (__selectedString.equals("Rozpocznij gr\u0119")) {//GEN-END:|9-action|1|28-preAction
                // write pre-action user code here
                Play();//GEN-LINE:|9-action|2|28-postAction
                // write post-action user code here
            } else if (__selectedString.equals("Wybierz piosenk\u0119")) {//GEN-LINE:|9-action|3|29-preAction
                // write pre-action user code here
                switchDisplayable(null, getFileBrowser());//GEN-LINE:|9-action|4|29-postAction
                // write post-action user code here
            } else if (__selectedString.equals("Zako\u0144cz")) {//GEN-LINE:|9-action|5|10-preAction
                // write pre-action user code here
                exitMIDlet();//GEN-LINE:|9-action|6|10-postAction
                // write post-action user code here
            }//GEN-LINE:|9-action|7|9-postAction
            // enter post-action user code here
        }//GEN-BEGIN:|9-action|8|
//GEN-END:|9-action|8|


        //enter post-action user code here
    }//GEN-BEGIN:|9-action|9|

//</editor-fold>//GEN-END:|9-action|9|

    /**
     * Returns an initiliazed instance of task component.
     * @return the initialized component instance
     */
    public SimpleCancellableTask getTask() {
        if (task == null) {//GEN-END:|33-getter|0|33-preInit
            // write pre-init user code here
            task = new SimpleCancellableTask();//GEN-BEGIN:|33-getter|1|33-postInit
            // TryLoadFile runs here, behind waitScreen, once a file is selected in the browser.
            task.setExecutable(new org.netbeans.microedition.util.Executable() {
                public void execute() throws Exception {//GEN-END:|33-getter|1|33-postInit
                    // enter pre-action user code here
                    TryLoadFile();//GEN-LINE:|33-getter|2|33-postInit
                    // enter post-action user code here
                }//GEN-BEGIN:|33-getter|3|33-postInit
            });
            //</editor-fold>//GEN-END:|33-getter|3|33-postInit
            // write post-init user code here
        }//GEN-BEGIN:|33-getter|4|
        return task;
    }

    /**
     * Returns an initiliazed instance of svgImage component.
     * @return the initialized component instance
     */
    public SVGImage getSvgImage() {
        if (svgImage == null) {//GEN-END:|83-getter|0|83-preInit
            // write pre-init user code here
            svgImage = SVGImage.createEmptyImage(null);//GEN-LINE:|83-getter|1|83-postInit
            // write post-init user code here
        }//GEN-BEGIN:|83-getter|2|
        return svgImage;
    }

    /**
     * Returns an initiliazed instance of waitScreen component.
     * @return the initialized component instance
     */
    public WaitScreen getWaitScreen() {
        if (waitScreen == null) {//GEN-END:|5-getter|0|5-preInit
            // write pre-init user code here
            waitScreen = new WaitScreen(getDisplay());//GEN-BEGIN:|5-getter|1|5-postInit
            waitScreen.setTitle("waitScreen");
            waitScreen.setCommandListener(this);
            waitScreen.setTask(getTask());//GEN-END:|5-getter|1|5-postInit
            // write post-init user code here
        }//GEN-BEGIN:|5-getter|2|
        return waitScreen;
    }

    /**
     * Returns an initiliazed instance of task1 component.
     * @return the initialized component instance
     */
    public SimpleCancellableTask getTask1() {
        if (task1 == null) {//GEN-END:|88-getter|0|88-preInit
            // write pre-init user code here
            task1 = new SimpleCancellableTask();//GEN-BEGIN:|88-getter|1|88-postInit
            task1.setExecutable(new org.netbeans.microedition.util.Executable() {
                public void execute() throws Exception {//GEN-END:|88-getter|1|88-postInit
                    // enter pre-action user code here
//GEN-LINE:|88-getter|2|88-postInit
                    // enter post-action user code here
                }//GEN-BEGIN:|88-getter|3|88-postInit
            });
            //</editor-fold>//GEN-END:|88-getter|3|88-postInit
            // write post-init user code here
        }//GEN-BEGIN:|88-getter|4|
        return task1;
    }

    /**
     * Returns an initiliazed instance of form1 component.
     * @return the initialized component instance
     */
    public Form getForm1() {
        if (form1 == null) {//GEN-END:|37-getter|0|37-preInit
            // write pre-init user code here
            form1 = new Form("form1", new Item[] { getStringItem1(), getStringItem2(), getStringItem3(), getStringItem4() });//GEN-BEGIN:|37-getter|1|37-postInit
            form1.addCommand(getExitCommand());
            form1.addCommand(getOkCommand());
            form1.setCommandListener(this);//GEN-END:|37-getter|1|37-postInit
            // write post-init user code here
        }//GEN-BEGIN:|37-getter|2|
        return form1;
    }

    /**
     * Returns an initiliazed instance of screenCommand component.
     * @return the initialized component instance
     */
    public Command getScreenCommand() {
        if (screenCommand == null) {//GEN-END:|42-getter|0|42-preInit
            // write pre-init user code here
            screenCommand = new Command("Screen", Command.SCREEN, 0);//GEN-LINE:|42-getter|1|42-postInit
            // write post-init user code here
        }//GEN-BEGIN:|42-getter|2|
        return screenCommand;
    }

    /**
     * Returns an initiliazed instance of stringItem1 component.
     * @return the initialized component instance
     */
    public StringItem getStringItem1() {
        if (stringItem1 == null) {//GEN-END:|43-getter|0|43-preInit
            // write pre-init user code here
            stringItem1 = new StringItem("TYTU\u0141: \n", null);//GEN-LINE:|43-getter|1|43-postInit
            // write post-init user code here
        }//GEN-BEGIN:|43-getter|2|
        return stringItem1;
    }

    /**
     * Returns an initiliazed instance of stringItem2 component.
     * @return the initialized component instance
     */
    public StringItem getStringItem2() {
        if (stringItem2 == null) {//GEN-END:|44-getter|0|44-preInit
            // write pre-init user code here
            stringItem2 = new StringItem("PODTYTU\u0141: \n", null);//GEN-LINE:|44-getter|1|44-postInit
            // write post-init user code here
        }//GEN-BEGIN:|44-getter|2|
        return stringItem2;
    }

    /**
     * Returns an initiliazed instance of stringItem3 component.
     * @return the initialized component instance
     */
    public StringItem getStringItem3() {
        if (stringItem3 == null) {//GEN-END:|45-getter|0|45-preInit
            // write pre-init user code here
            stringItem3 = new StringItem("Plik MP3: \n", null);//GEN-LINE:|45-getter|1|45-postInit
            // write post-init user code here
        }//GEN-BEGIN:|45-getter|2|
        return stringItem3;
    }

    /**
     * Returns an initiliazed instance of stringItem4 component.
     * @return the initialized component instance
     */
    public StringItem getStringItem4() {
        if (stringItem4 == null) {//GEN-END:|46-getter|0|46-preInit
            // write pre-init user code here
            stringItem4 = new StringItem("LEVEL: \n", null);//GEN-LINE:|46-getter|1|46-postInit
            // write post-init user code here
        }//GEN-BEGIN:|46-getter|2|
        return stringItem4;
    }

    /**
     * Returns an initiliazed instance of okCommand1 component.
     * @return the initialized component instance
     */
    public Command getOkCommand1() {
        if (okCommand1 == null) {//GEN-END:|51-getter|0|51-preInit
            // write pre-init user code here
            okCommand1 = new Command("Ok", Command.OK, 0);//GEN-LINE:|51-getter|1|51-postInit
            // write post-init user code here
        }//GEN-BEGIN:|51-getter|2|
        return okCommand1;
    }

    /**
     * Returns an initiliazed instance of form_fail component.
     * @return the initialized component instance
     */
    public Form getForm_fail() {
        if (form_fail == null) {//GEN-END:|53-getter|0|53-preInit
            // write pre-init user code here
            form_fail = new Form("FAILED", new Item[] { getStringItem5() });//GEN-BEGIN:|53-getter|1|53-postInit
            form_fail.addCommand(getOkCommand1());
            form_fail.setCommandListener(this);//GEN-END:|53-getter|1|53-postInit
            // write post-init user code here
        }//GEN-BEGIN:|53-getter|2|
        return form_fail;
    }

    /**
     * Returns an initiliazed instance of stringItem5 component.
     * @return the initialized component instance
     */
    public StringItem getStringItem5() {
        if (stringItem5 == null) {//GEN-END:|54-getter|0|54-preInit
            // write pre-init user code here
            stringItem5 = new StringItem("Zdobyte punkty: \n", null);//GEN-LINE:|54-getter|1|54-postInit
            // write post-init user code here
        }//GEN-BEGIN:|54-getter|2|
        return stringItem5;
    }

    /**
     * Returns an initiliazed instance of levelList component.
     * @return the initialized component instance
     */
    public List getLevelList() {
        if (levelList == null) {//GEN-END:|35-getter|0|35-preInit
            // write pre-init user code here
            levelList = new List("LEVELS", Choice.IMPLICIT);//GEN-BEGIN:|35-getter|1|35-postInit
            // This placeholder stays first, and the decoded level names are added after it.
            levelList.append("List Element 1", null);
            levelList.setCommandListener(this);
            levelList.setSelectedFlags(new boolean[] { false });//GEN-END:|35-getter|1|35-postInit
            // write post-init user code here
        }//GEN-BEGIN:|35-getter|2|
        return levelList;
    }

    /**
     * Performs an action assigned to the selected list element in the levelList component.
     */
    public void levelListAction() {//GEN-END:|35-action|0|35-preAction
        // enter pre-action user code here
        String __selectedString = getLevelList().getString(getLevelList().getSelectedIndex());//GEN-BEGIN:|35-action|1|76-preAction
        if (__selectedString != null) {
            if (__selectedString.equals("List Element 1")) {//GEN-END:|35-action|1|76-preAction
                // write pre-action user code here
//GEN-LINE:|35-action|2|76-postAction
                // write post-action user code here
            }//GEN-LINE:|35-action|3|35-postAction
            // write post-action user code here
        }//GEN-BEGIN:|35-action|4|
//GEN-END:|35-action|4|
Decoder.SelectLevel(__selectedString);
// The level picked just above is stored in Decoder before waitScreen1 runs task2, which decodes
// that chart.
switchDisplayable(null, getWaitScreen1());//GEN-LINE:|35-action|6|99-postAction
        //enter post-action user code here
    }//GEN-BEGIN:|35-action|7|

//</editor-fold>//GEN-END:|35-action|7|

    /**
     * Returns an initiliazed instance of waitScreen1 component.
     * @return the initialized component instance
     */
    public WaitScreen getWaitScreen1() {
        if (waitScreen1 == null) {//GEN-END:|78-getter|0|78-preInit
            // write pre-init user code here
            waitScreen1 = new WaitScreen(getDisplay());//GEN-BEGIN:|78-getter|1|78-postInit
            waitScreen1.setTitle("waitScreen1");
            waitScreen1.setCommandListener(this);
            waitScreen1.setTask(getTask2());//GEN-END:|78-getter|1|78-postInit
            // write post-init user code here
        }//GEN-BEGIN:|78-getter|2|
        return waitScreen1;
    }

    /**
     * Returns an initiliazed instance of task2 component.
     * @return the initialized component instance
     */
    public SimpleCancellableTask getTask2() {
        if (task2 == null) {//GEN-END:|79-getter|0|79-preInit
            // write pre-init user code here
            task2 = new SimpleCancellableTask();//GEN-BEGIN:|79-getter|1|79-postInit
            // This runs on the wait screen's task and decodes the chart selected in levelList.
            task2.setExecutable(new org.netbeans.microedition.util.Executable() {
                public void execute() throws Exception {//GEN-END:|79-getter|1|79-postInit
                    // enter pre-action user code here
//GEN-BEGIN:|79-getter|2|79-postInit
                   Decoder.Continue();
                    //GEN-END:|79-getter|2|79-postInit
                    // enter post-action user code here
                }//GEN-BEGIN:|79-getter|3|79-postInit
            });
            //</editor-fold>//GEN-END:|79-getter|3|79-postInit
            // write post-init user code here
        }//GEN-BEGIN:|79-getter|4|
        return task2;
    }

    public void Play() {
        switchDisplayable(null, okno1);
        sp.Play();
    }

    /**
     * Returns an initiliazed instance of form_win component.
     * @return the initialized component instance
     */
    public Form getForm_win() {
        if (form_win == null) {//GEN-END:|65-getter|0|65-preInit
            // write pre-init user code here
            form_win = new Form("WIN", new Item[] { getStringItem7() });//GEN-BEGIN:|65-getter|1|65-postInit
            form_win.addCommand(getOkCommand());
            form_win.setCommandListener(this);//GEN-END:|65-getter|1|65-postInit
            // write post-init user code here
        }//GEN-BEGIN:|65-getter|2|
        return form_win;
    }

    /**
     * Returns an initiliazed instance of stringItem7 component.
     * @return the initialized component instance
     */
    public StringItem getStringItem7() {
        if (stringItem7 == null) {//GEN-END:|66-getter|0|66-preInit
            // write pre-init user code here
            stringItem7 = new StringItem("Zdobyte punkty:", null);//GEN-LINE:|66-getter|1|66-postInit
            // write post-init user code here
        }//GEN-BEGIN:|66-getter|2|
        return stringItem7;
    }

    /**
     * Returns an initiliazed instance of alert component.
     * @return the initialized component instance
     */
    public Alert getAlert() {
        if (alert == null) {//GEN-END:|4-getter|0|4-preInit
            // write pre-init user code here
            alert = new Alert("alert");//GEN-BEGIN:|4-getter|1|4-postInit
            alert.addCommand(getOkCommand());
            alert.setCommandListener(this);
            // The alert waits for okCommand.
            alert.setTimeout(Alert.FOREVER);//GEN-END:|4-getter|1|4-postInit
            // write post-init user code here
        }//GEN-BEGIN:|4-getter|2|
        return alert;
    }

    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Exits MIDlet.
     */
    public void exitMIDlet() {
        // notifyDestroyed does not call destroyApp, so destroyApp is called here first.
        switchDisplayable(null, null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * The HelloMIDlet 's Start method.
     */
    public void startApp() {
        // initialize and startMIDlet run only on the first start. A resume after pauseApp skips
        // them.
        if (midletPaused) {
            resumeMIDlet();
        } else {
            initialize();
            startMIDlet();
        }
        midletPaused = false;
    }

    /**
     * The HelloMIDlet 's Pause method.
     */
    public void pauseApp() {
        midletPaused = true;
    }

    /**
     * The HelloMIDlet 's Destroy method.
     */
    public void destroyApp(boolean unconditional) {
    }

    public void TryLoadFile() {

        try {
            // Each byte becomes one char with no charset decoding, so non-ASCII text comes through
            // as one char per byte.
            InputStream is = getFileBrowser().getSelectedFile().openInputStream();
            StringBuffer sb = new StringBuffer();
            int b;

            while ((b = is.read()) >= 0) {
                sb.append((char) b);

            }
            is.close();
            DecodedFile df = Decoder.Decode(sb.toString(), getFileBrowser().getSelectedFile());
            getStringItem1().setText(df.Title);
            getStringItem2().setText(df.Subtitle);
            getStringItem3().setText(df.Music);
            sp.Load(df);
            // Decoder puts the level before this once a chart is decoded.
            getStringItem4().setText(":" + sp.err);
            // This keeps the wait screen up for at least two more seconds before the task ends.
            Thread.sleep(2000);

        } catch (Exception ex) {
            // The exception does not leave execute. The alert replaces the wait screen, so its
            // success does not move on to the level list.
            ex.printStackTrace();
            Inform("Err:" + ex.toString());
        }
    }

    public void Lost(long points) {
        getStringItem5().setText("" + points);
        sp.Stop();
        switchDisplayable(null, getForm_fail());
        // Clean comes after the switch, so the stop and the points text are already in place when
        // the state is reset.
        Clean();
    }

    public void Win(long points) {
      
        // The points argument is not used. The score is read from okno1, and this must happen
        // before Clean replaces okno1.
        getStringItem7().setText("\n"+singelton.getOkno1().GetPoints());
        switchDisplayable(null, singelton.getForm_win());
        Clean();
    }

    public Okno1 getOkno1() {
        return okno1;

    }

    public void Clean() {
        sp.Clean();
        // A fresh Okno1 replaces the old one, so callers must fetch it again through getOkno1
        // rather than keep a reference.
        okno1 = new Okno1();
        okno1.Clean();
        // Decoder's text is cleared, so a file has to be loaded again through the browser before
        // levels can be decoded.
        Decoder.Clean();

    }

    static public void Write(String s) {
        try {
            // Throwing and catching here prints the message along with the calling stack. Nothing
            // reaches the caller.
            throw new Exception(s);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static public void Inform(String s) {

        singelton.getAlert().setString(s);
        // The alert stays until okCommand is chosen.
        singelton.getAlert().setTimeout(Alert.FOREVER);
        // This uses the form field, not getForm, so it expects startMIDlet to have created the
        // form already. When the alert is closed, the display returns to that form.
        singelton.switchDisplayable(singelton.getAlert(), singelton.form);

    }
}
