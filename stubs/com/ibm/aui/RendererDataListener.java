// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

import java.util.EventListener;

public interface RendererDataListener extends EventListener
{
    void valueNeeded(RendererDataEvent event);

    /**
     * @throws DataException when the new value is not accepted
     */
    void valueChanged(RendererDataEvent event) throws DataException;
}
