package com.ibm.ui.framework;

/**
 * A filter on a number column, as beans see it: the framework's twin of com.ibm.aui.ColumnNumberFilterDescriptor.
 */
public class ColumnNumberFilterDescriptor extends ColumnFilterDescriptor
{
    public ColumnNumberFilterDescriptor(String columnName)
    {
        super(columnName);
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
