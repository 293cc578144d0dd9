package com.ibm.ui.framework;

/**
 * Filters a table's rows by the value in one column, as beans see it: the framework's twin of com.ibm.aui.ColumnFilterDescriptor.
 */
public abstract class ColumnFilterDescriptor
{
    private String m_columnName;

    protected ColumnFilterDescriptor(String columnName)
    {
        m_columnName = columnName;
    }

    public String getColumnName()
    {
        return m_columnName;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
