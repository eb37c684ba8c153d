/*
 * Stand-in for the IDE's window system, a host part that is not rebuilt here: opening a window
 * places the mode it is docked in on the workspace, by the mode's frame type and constraints.
 */
package org.openide.windows;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Image;
import javax.swing.JComponent;

public class TopComponent extends JComponent {
    String id;
    Image icon;

    public void setId(String id) {
        this.id = id;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    /**
     * Never makes the window visible, unlike the IDE, where open shows it.
     */
    public void open(Workspace workspace) {
        Container parent = getParent();
        if (parent instanceof Mode && "desktop".equals(((Mode) parent).frameType)) {
            String where = "right".equals(((Mode) parent).constraints) ? BorderLayout.EAST : BorderLayout.CENTER;
            workspace.add(parent, where);
            workspace.revalidate();
        }
        componentShowing();
    }

    protected void componentShowing() {
    }
}
