/*
 * System action that opens the shared search result window through
 * SearchResultTopComponent.getDefault() and its open() method. It shows a fixed Search Result
 * label and the same search icon the window uses.
 */
package com.sun.rave.sam.actions;

import com.sun.rave.sam.SearchResultTopComponent;

import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;

public class SearchResultViewAction  extends CallableSystemAction {
    private ResourceBundle bundle;
    public SearchResultViewAction(){
    }
    
    public void performAction(){
        SearchResultTopComponent searchTopComponent = SearchResultTopComponent.getDefault();
        searchTopComponent.open();
    }
    
    public String getName () {
        return "Search Result";
    }        

    public String iconResource () {
        return "com/sun/rave/sam/resources/search.gif";
    }

    public HelpCtx getHelpCtx () {
        return HelpCtx.DEFAULT_HELP;
    }        
}
