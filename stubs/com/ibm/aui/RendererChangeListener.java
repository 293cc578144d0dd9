// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

import java.util.EventListener;

public interface RendererChangeListener extends EventListener
{
    void selectionChanged(RendererSelectionEvent event);

    void dataCompleted(RendererDataEvent event);
}
