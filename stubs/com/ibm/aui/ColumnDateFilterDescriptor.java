// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

/**
 * A filter on a date column.
 */
public class ColumnDateFilterDescriptor extends ColumnFilterDescriptor
{
    public ColumnDateFilterDescriptor(String columnName)
    {
        super(columnName);
    }
}
