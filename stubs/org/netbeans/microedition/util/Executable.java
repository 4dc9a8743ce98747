/*
 * Stand-in for the Executable of the NetBeans MIDP component library, which no registry
 * serves: the work a SimpleCancellableTask runs.
 */
package org.netbeans.microedition.util;

public interface Executable {

    void execute() throws Exception;
}
