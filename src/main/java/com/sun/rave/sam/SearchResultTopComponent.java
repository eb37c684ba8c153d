/*
 * Provides the window that shows search results, shared through a lazily created default instance.
 * The constructor sets its size, layout, border, id, localized title and icon. open() then finds
 * or creates a right-side desktop mode named searchResult in the current workspace, docks the
 * shared instance into it, opens it there and requests focus.
 */
package com.sun.rave.sam;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.border.EtchedBorder;

import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openide.windows.Workspace;

public class SearchResultTopComponent extends TopComponent {
    private static SearchResultTopComponent defaultInstance;
    
    ImageIcon imgIcon;
    
    public SearchResultTopComponent() {
        initialize();
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static SearchResultTopComponent getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new SearchResultTopComponent();
        }
        return defaultInstance;
    }

    private void initialize() {
        setPreferredSize(new Dimension(200, 200));        
        setLayout(new BorderLayout());
        setBorder(new EtchedBorder());
        setId("search");
        setName(ResourceBundle.getBundle("com/sun/rave/sam/Bundle").getString("LBL_Search_Result"));
        imgIcon = new ImageIcon(SearchResultTopComponent.class.getResource("resources/search.gif"));
        if(imgIcon != null){
            setIcon(imgIcon.getImage());
        }
    }
    
    public void open(){
        // Makes sure defaultInstance is set before it is docked below, even when open() is called
        // on a different instance.
        getDefault();
        Workspace ws = WindowManager.getDefault().getCurrentWorkspace();
        Mode searchResultMode = ws.findMode("searchResult");
        // Icon, frame type and constraints are set only when the mode is created, so an existing
        // searchResult mode keeps its settings.
        if (searchResultMode == null){
            searchResultMode = ws.createMode("searchResult","Search", null);
            if (imgIcon != null){           
                searchResultMode.setIcon(imgIcon.getImage());
            }
            searchResultMode.setFrameType("desktop");
            searchResultMode.setConstraints("right");
        }
        searchResultMode.dockInto(defaultInstance);
        super.open(ws);
        super.requestFocus();
    }
    
    protected void componentShowing(){
        setVisible(true);
    }
    
    protected void componentHidden(){
    }
}
