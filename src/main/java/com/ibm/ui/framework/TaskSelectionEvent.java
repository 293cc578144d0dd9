/*
 * Wraps the name of a selected data element as an event whose source is a UserTaskManager. The
 * name is either passed in directly or read from the data element of a renderer selection event.
 */
package com.ibm.ui.framework;

import com.ibm.aui.DataException;
import com.ibm.aui.RendererSelectionEvent;

import java.util.EventObject;

public class TaskSelectionEvent extends EventObject
{
    private String m_elementName;
    
    public TaskSelectionEvent(UserTaskManager source, String elementName)
    {
        super(source);
        m_elementName = elementName;
    } 
    
    TaskSelectionEvent(UserTaskManager source, RendererSelectionEvent e)
    {
        super(source);
        try  {  
          // If getName throws DataException, the failure is only printed and m_elementName stays
          // null, so getElementName and toString then report null.
          m_elementName =  e.getDataElement().getName();
        }
        catch(DataException exc)  {
          System.out.println("DataElement.getName() failed");
        }
    } 

    /**
     * Returns the data Element name
     * 
     * @return String Name
     */
    public String getElementName()
    {
        return m_elementName;
    }
    
    public String toString()
    {
        return "TaskSelectionEvent ElementName=" +  m_elementName;
 
    }
    
    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
