// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

/**
 * Filters a table's rows by the value in one column.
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
}
