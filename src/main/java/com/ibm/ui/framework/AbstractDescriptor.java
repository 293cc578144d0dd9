/*
 * Holds the name, title and event tasks shared by the item, node and action descriptors.
 * Subclasses add their own image or listener fields on top.
 */
package com.ibm.ui.framework;

import java.util.Arrays;
import java.util.Vector;

/**
 * Base of the descriptors that stand for model elements: a name, a title and the event tasks
 * that become the element's when elements.
 */
public abstract class AbstractDescriptor
{
    private String m_name;
    private String m_title;
    /**
     * Starts empty and grows only through the three-argument constructor and addEventTask, until
     * removeEventTasks clears it.
     */
    private Vector m_eventTasks = new Vector();

    public AbstractDescriptor()
    {
    }

    public AbstractDescriptor(String name, String title)
    {
        m_name = name;
        m_title = title;
    }

    public AbstractDescriptor(String name, String title, EventTask[] eventTasks)
    {
        this(name, title);
        m_eventTasks.addAll(Arrays.asList(eventTasks));
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getTitle()
    {
        return m_title;
    }

    public void setTitle(String title)
    {
        m_title = title;
    }

    /**
     * Copies the tasks into a new array, so changes to the returned array do not reach this
     * descriptor.
     */
    public EventTask[] getEventTasks()
    {
        return (EventTask[]) m_eventTasks.toArray(new EventTask[0]);
    }

    public void addEventTask(EventTask eventTask)
    {
        m_eventTasks.add(eventTask);
    }

    void removeEventTasks()
    {
        m_eventTasks.clear();
    }

    /**
     * Prints the class, name and title. For example, an ItemDescriptor named a and titled b gives
     * "com.ibm.ui.framework.ItemDescriptor Name=a Title=b".
     */
    public String toString()
    {
        return new StringBuffer(getClass().getName()).append(" Name=").append(m_name).append(" Title=").append(m_title).toString();
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
