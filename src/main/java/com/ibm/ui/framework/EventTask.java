package com.ibm.ui.framework;

/**
 * A task of type 1 to 8 that acts on the named elements; it is kept in the model as when
 * elements (see DataUtilities.createWhenEvents).
 */
public class EventTask
{
    private int m_type;
    private String[] m_elements;

    public EventTask(int type, String[] elements)
    {
        m_type = type;
        m_elements = elements;
    }

    public int getType()
    {
        return m_type;
    }

    public String[] getElements()
    {
        return m_elements;
    }

    public String toString()
    {
        return "EventTask Type=" + m_type + " Elements=" + java.util.Arrays.asList(m_elements);
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
