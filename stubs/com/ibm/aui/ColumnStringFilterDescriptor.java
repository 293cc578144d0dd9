// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

/**
 * Keeps the rows whose column holds the text at the match location.
 */
public class ColumnStringFilterDescriptor extends ColumnFilterDescriptor
{
    private String m_text;
    private int m_matchLocation;
    private boolean m_matchCase;

    public ColumnStringFilterDescriptor(String columnName, String text, int matchLocation, boolean matchCase)
    {
        super(columnName);
        m_text = text;
        m_matchLocation = matchLocation;
        m_matchCase = matchCase;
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
}
