/*
 * Stand-in for the SimpleCancellableTask of the NetBeans MIDP component library, which no
 * registry serves: holds an Executable and runs it; a throw from execute() is a failure.
 */
package org.netbeans.microedition.util;

public class SimpleCancellableTask implements Runnable {

    private Executable executable;
    private boolean failed;

    public void setExecutable(Executable executable) {
        this.executable = executable;
    }

    public void run() {
        failed = false;
        try {
            executable.execute();
        } catch (Throwable t) {
            t.printStackTrace();
            failed = true;
        }
    }

    public boolean hasFailed() {
        return failed;
    }
}
