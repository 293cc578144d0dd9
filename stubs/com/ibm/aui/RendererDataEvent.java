// Stand-in for the outside renderer API com.ibm.aui, which no registry serves.
package com.ibm.aui;

/**
 * A value is needed or changed. For a table the ID says what: its sort, filter or search criteria
 * changed, or the next row matching its search is wanted from getRow() in the direction of
 * isAscending().
 */
public class RendererDataEvent extends RendererEvent
{
    public static final int VALUE = 0;
    public static final int SORT = 1;
    public static final int FILTER = 2;
    public static final int SEARCH = 3;
    public static final int NEXT_SEARCH = 4;

    private int m_id;
    private int m_row;
    private boolean m_ascending;

    public RendererDataEvent(Object source, DataElement de)
    {
        this(source, de, VALUE, 0, true);
    }

    public RendererDataEvent(Object source, DataElement de, int id, int row, boolean ascending)
    {
        super(source, de);
        m_id = id;
        m_row = row;
        m_ascending = ascending;
    }

    public int getID()
    {
        return m_id;
    }

    public int getRow()
    {
        return m_row;
    }

    public boolean isAscending()
    {
        return m_ascending;
    }
}
