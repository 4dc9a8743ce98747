/*
 * Stand-in for the FileBrowser of the NetBeans MIDP component library, which no registry serves:
 * a List over the phone's file system through JSR-75. It shows the roots, then a folder's
 * sub-folders (with ".." to go back up) and the files that match the filter. Choosing a folder
 * opens it; choosing a file makes it the selected file and calls the CommandListener with
 * SELECT_FILE_COMMAND.
 */
package org.netbeans.microedition.lcdui.pda;

import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class FileBrowser extends List implements CommandListener {

    public static final Command SELECT_FILE_COMMAND = new Command("Select", Command.OK, 1);
    private static final String UP = "..";

    private final Display display;
    private CommandListener listener;
    private String filter = "";
    /** The open folder below file:///, "" for the list of roots. */
    private String folder = "";
    private FileConnection selectedFile;

    public FileBrowser(Display display) {
        super("", IMPLICIT);
        this.display = display;
        super.setCommandListener(this);
        show("");
    }

    public void setFilter(String filter) {
        this.filter = filter;
        show(folder);
    }

    public void setCommandListener(CommandListener listener) {
        this.listener = listener;
    }

    public FileConnection getSelectedFile() {
        return selectedFile;
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command != SELECT_COMMAND && command != SELECT_FILE_COMMAND) {
            listener.commandAction(command, this);
            return;
        }
        if (getSelectedIndex() < 0) {
            return;
        }
        String name = getString(getSelectedIndex());
        if (name.equals(UP)) {
            show(folder.substring(0, folder.lastIndexOf('/', folder.length() - 2) + 1));
        } else if (name.endsWith("/")) {
            show(folder + name);
        } else {
            try {
                if (selectedFile != null) {
                    selectedFile.close();
                }
                selectedFile = (FileConnection) Connector.open("file:///" + folder + name, Connector.READ);
                listener.commandAction(SELECT_FILE_COMMAND, this);
            } catch (Exception e) {
                display.setCurrent(new Alert("Error", e.toString(), null, null), this);
            }
        }
    }

    private void show(String path) {
        deleteAll();
        try {
            Enumeration names;
            if (path.length() == 0) {
                names = FileSystemRegistry.listRoots();
            } else {
                append(UP, null);
                FileConnection dir = (FileConnection) Connector.open("file:///" + path, Connector.READ);
                names = dir.list();
                dir.close();
            }
            while (names.hasMoreElements()) {
                String name = (String) names.nextElement();
                if (name.endsWith("/") || name.endsWith(filter)) {
                    append(name, null);
                }
            }
            folder = path;
        } catch (Exception e) {
            display.setCurrent(new Alert("Error", e.toString(), null, null), this);
        }
    }
}
