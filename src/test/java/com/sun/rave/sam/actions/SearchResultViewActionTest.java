/*
 * Checks that the search result view action docks the shared search result window into a
 * searchResult mode on the right of the current workspace and shows it, and that a second call
 * reuses the same mode.
 */
package com.sun.rave.sam.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.rave.sam.SearchResultTopComponent;

import java.awt.BorderLayout;

import org.junit.Test;
import org.openide.util.actions.SystemAction;
import org.openide.windows.Mode;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

public class SearchResultViewActionTest {
    @Test
    public void performActionDocksSharedWindowOnTheRight() {
        SearchResultViewAction action = SystemAction.get(SearchResultViewAction.class);
        Workspace workspace = WindowManager.getDefault().getCurrentWorkspace();
        SearchResultTopComponent window = SearchResultTopComponent.getDefault();
        // Hidden first, so the visibility check proves that performAction made the window visible.
        window.setVisible(false);

        action.performAction();
        Mode mode = workspace.findMode("searchResult");
        assertSame(mode, window.getParent());
        assertSame(workspace, mode.getParent());
        // With these stubs the mode lands at EAST only when its frame type is desktop and its
        // constraints are right.
        assertEquals(BorderLayout.EAST, ((BorderLayout) workspace.getLayout()).getConstraints(mode));
        assertEquals("Search Result", window.getName());
        assertTrue(window.isVisible());

        action.performAction();
        assertSame(mode, workspace.findMode("searchResult"));
        assertSame(mode, window.getParent());
        // One child means the second call did not place a second mode on the workspace.
        assertEquals(1, workspace.getComponentCount());
    }
}
