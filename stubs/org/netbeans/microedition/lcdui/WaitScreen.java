/*
 * Stand-in for the WaitScreen of the NetBeans MIDP component library, which no registry serves:
 * each time it is shown it runs its task off the UI thread, then, if it is still shown, calls its
 * CommandListener with SUCCESS_COMMAND, or FAILURE_COMMAND when the task failed.
 */
package org.netbeans.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import org.netbeans.microedition.util.SimpleCancellableTask;

public class WaitScreen extends Canvas {

    public static final Command SUCCESS_COMMAND = new Command("Success", Command.OK, 0);
    public static final Command FAILURE_COMMAND = new Command("Failure", Command.CANCEL, 0);

    private final Display display;
    private CommandListener listener;
    private SimpleCancellableTask task;

    public WaitScreen(Display display) {
        this.display = display;
    }

    public void setTask(SimpleCancellableTask task) {
        this.task = task;
    }

    public void setCommandListener(CommandListener listener) {
        super.setCommandListener(listener);
        this.listener = listener;
    }

    protected void showNotify() {
        new Thread() {
            public void run() {
                task.run();
                final Command result = task.hasFailed() ? FAILURE_COMMAND : SUCCESS_COMMAND;
                display.callSerially(new Runnable() {
                    public void run() {
                        if (display.getCurrent() == WaitScreen.this) {
                            listener.commandAction(result, WaitScreen.this);
                        }
                    }
                });
            }
        }.start();
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        g.drawString("Please wait...", getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }
}
