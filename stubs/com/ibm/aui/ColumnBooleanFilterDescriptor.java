// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

/**
 * Keeps the rows whose column is checked, or unchecked.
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
}
