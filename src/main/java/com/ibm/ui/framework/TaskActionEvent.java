/*
 * Wraps a renderer action event as a framework event. Its source is the UserTaskManager and its
 * payload is the name of the pressed element.
 */
package com.ibm.ui.framework;

import com.ibm.aui.DataException;
import com.ibm.aui.RendererActionEvent;
import com.ibm.ui.util.UtTrace;

import java.util.EventObject;

/**
 * Event carrying the name of the action the user pressed; the source is always a
 * UserTaskManager.
 */
public class TaskActionEvent extends EventObject
{
    private String m_actionName;

    /**
     * Reads the name once, here. If reading it throws DataException, a warning is logged and
     * getActionName returns null for this event.
     */
    public TaskActionEvent(UserTaskManager source, RendererActionEvent e)
    {
        super(source);
        try
        {
            m_actionName = e.getDataElement().getName();
        }
        catch (DataException exc)
        {
            UtTrace.logWarning(exc);
        }
    }

    public String getActionName()
    {
        return m_actionName;
    }

    public String toString()
    {
        return "TaskActionEvent ActionName=" + m_actionName;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
