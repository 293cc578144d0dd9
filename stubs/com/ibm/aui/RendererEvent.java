// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

import java.util.EventObject;

/**
 * An event a renderer fires about one element of its model.
 */
public class RendererEvent extends EventObject
{
    private DataElement m_dataElement;

    public RendererEvent(Object source, DataElement de)
    {
        super(source);
        m_dataElement = de;
    }

    public DataElement getDataElement()
    {
        return m_dataElement;
    }
}
