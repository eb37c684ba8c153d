/*
 * Stand-in for the IDE's window system, a host part that is not rebuilt here: a workspace is the
 * main area that opened modes are placed on, and keeps the modes created in it.
 */
package org.openide.windows;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JPanel;

public class Workspace extends JPanel {
    private final Map<String, Mode> modes = new HashMap<>();

    Workspace() {
        super(new BorderLayout());
    }

    public Mode findMode(String name) {
        return modes.get(name);
    }

    /**
     * Ignores the icon URL, unlike the IDE, where it becomes the mode's icon.
     */
    public Mode createMode(String name, String displayName, URL icon) {
        Mode mode = new Mode(name, displayName);
        modes.put(name, mode);
        return mode;
    }
}
