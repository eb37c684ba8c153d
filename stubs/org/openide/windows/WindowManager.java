/*
 * Stand-in for the IDE's window system, a host part that is not rebuilt here: one window
 * manager with one workspace.
 */
package org.openide.windows;

public class WindowManager {
    private static final WindowManager DEFAULT = new WindowManager();
    private final Workspace workspace = new Workspace();

    public static WindowManager getDefault() {
        return DEFAULT;
    }

    public Workspace getCurrentWorkspace() {
        return workspace;
    }
}
