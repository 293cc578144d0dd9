// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

public class RendererHelpEvent extends RendererEvent
{
    public RendererHelpEvent(Object source, DataElement de)
    {
        super(source, de);
    }
}
