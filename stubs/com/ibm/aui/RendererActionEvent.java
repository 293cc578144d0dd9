// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

public class RendererActionEvent extends RendererEvent
{
    public RendererActionEvent(Object source, DataElement de)
    {
        super(source, de);
    }
}
