// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

/**
 * A filter on a number column.
 */
public class ColumnNumberFilterDescriptor extends ColumnFilterDescriptor
{
    public ColumnNumberFilterDescriptor(String columnName)
    {
        super(columnName);
    }
}
