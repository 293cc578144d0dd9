package com.ibm.ui.framework;

/**
 * Sorts a table by one column, as beans see it: the framework's twin of com.ibm.aui.ColumnSortDescriptor.
 */
public class ColumnSortDescriptor
{
    private String m_columnName;
    private boolean m_ascending;

    public ColumnSortDescriptor(String columnName, boolean ascending)
    {
        m_columnName = columnName;
        m_ascending = ascending;
    }

    public String getColumnName()
    {
        return m_columnName;
    }

    public boolean isAscending()
    {
        return m_ascending;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
