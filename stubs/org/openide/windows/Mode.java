/*
 * Stand-in for the IDE's window system, a host part that is not rebuilt here: a mode holds the
 * windows docked into it, under its display name.
 */
package org.openide.windows;

import java.awt.BorderLayout;
import java.awt.Image;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class Mode extends JPanel {
    Image icon;
    String frameType;
    String constraints;

    Mode(String name, String displayName) {
        super(new BorderLayout());
        setName(name);
        setBorder(BorderFactory.createTitledBorder(displayName));
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setConstraints(String constraints) {
        this.constraints = constraints;
    }

    public void dockInto(TopComponent c) {
        add(c);
    }
}
