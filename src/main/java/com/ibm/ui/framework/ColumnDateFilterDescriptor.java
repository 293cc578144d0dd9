package com.ibm.ui.framework;

/**
 * A filter on a date column, as beans see it: the framework's twin of com.ibm.aui.ColumnDateFilterDescriptor.
 */
public class ColumnDateFilterDescriptor extends ColumnFilterDescriptor
{
    public ColumnDateFilterDescriptor(String columnName)
    {
        super(columnName);
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
