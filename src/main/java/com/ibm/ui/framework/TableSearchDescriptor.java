package com.ibm.ui.framework;

/**
 * Searches a table's columns for a text at a match location, as beans see it: the framework's twin of com.ibm.aui.TableSearchDescriptor.
 */
public class TableSearchDescriptor
{
    private String[] m_columnNames;
    private String m_text;
    private int m_matchLocation;
    private boolean m_matchCase;

    public TableSearchDescriptor(String[] columnNames, String text, int matchLocation, boolean matchCase)
    {
        m_columnNames = columnNames;
        m_text = text;
        m_matchLocation = matchLocation;
        m_matchCase = matchCase;
    }

    public String[] getColumnNames()
    {
        return m_columnNames;
    }

    public String getText()
    {
        return m_text;
    }

    public int getMatchLocation()
    {
        return m_matchLocation;
    }

    public boolean isMatchCase()
    {
        return m_matchCase;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
