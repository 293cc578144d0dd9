package com.ibm.ui.framework;

/**
 * Keeps the rows whose column is checked, or unchecked, as beans see it: the framework's twin of com.ibm.aui.ColumnBooleanFilterDescriptor.
 */
public class ColumnBooleanFilterDescriptor extends ColumnFilterDescriptor
{
    private boolean m_checked;

    public ColumnBooleanFilterDescriptor(String columnName, boolean checked)
    {
        super(columnName);
        m_checked = checked;
    }

    public boolean isChecked()
    {
        return m_checked;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
