// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

/**
 * Sorts a table by one column.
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
}
