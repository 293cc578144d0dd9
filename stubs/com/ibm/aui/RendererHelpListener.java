// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

import java.util.EventListener;

public interface RendererHelpListener extends EventListener
{
    void helpRequested(RendererHelpEvent event);
}
