/*
 * Holds one column's settings for a table or tree table, and UIRendererListener passes it to
 * DataUtilities.createColumn when it builds columns. The settings are a type, formatter, sort
 * comparator, default width, two alignments, several flags and a list of valid values. The type is
 * fixed at construction, and each other setting has a plain setter. The three allow setters also
 * record that they were called.
 */
package com.ibm.ui.framework;

import java.util.Vector;

/**
 * A column of a table or tree table. The type is 0 to 6 for string, number, date, time, boolean,
 * image and audio. m_enumerators holds the column's valid values, as Strings.
 */
public class ColumnDescriptor extends AbstractDescriptor
{
    /**
     * Package-visible, so code in this package can read the values added by addEnumerator
     * directly. Entries keep their insertion order.
     */
    Vector m_enumerators = new Vector();
    private int m_type;
    private DataFormatter m_formatter;
    private String m_sortComparator;
    private boolean m_readOnly;
    private boolean m_allowSorting;
    /**
     * The Set flags tell a value explicitly set to false apart from the untouched default, which
     * is also false.
     */
    private boolean m_allowSortingSet;
    private boolean m_allowFiltering;
    private boolean m_allowFilteringSet;
    private boolean m_allowSearching;
    private boolean m_allowSearchingSet;
    /**
     * Stays -1 until setDefaultWidth is called, and getDefaultWidth's rule counts a negative width
     * as no width.
     */
    private int m_defaultWidth = -1;
    /**
     * Stays 0, meaning no alignment, until setAlignment is called. The header alignment also
     * starts at 0.
     */
    private int m_alignment;
    private int m_headerAlignment;
    private boolean m_primary;
    private boolean m_treeColumn;

    /**
     * The type has no setter, so a column keeps the type it was built with.
     */
    public ColumnDescriptor(String name, String title, int type)
    {
        super(name, title);
        m_type = type;
    }

    public int getType()
    {
        return m_type;
    }

    /**
     * Null until setFormatter is called.
     */
    public DataFormatter getFormatter()
    {
        return m_formatter;
    }

    public void setFormatter(DataFormatter formatter)
    {
        m_formatter = formatter;
    }

    public String getSortComparator()
    {
        return m_sortComparator;
    }

    public void setSortComparator(String sortComparator)
    {
        m_sortComparator = sortComparator;
    }

    public boolean isReadOnly()
    {
        return m_readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        m_readOnly = readOnly;
    }

    public boolean isAllowSorting()
    {
        return m_allowSorting;
    }

    public boolean isAllowSortingSet()
    {
        return m_allowSortingSet;
    }

    /**
     * Also marks sorting as set. A new column reports false from both isAllowSorting and
     * isAllowSortingSet; after setAllowSorting(false), they report false and true.
     */
    public void setAllowSorting(boolean allowSorting)
    {
        m_allowSorting = allowSorting;
        m_allowSortingSet = true;
    }

    public boolean isAllowFiltering()
    {
        return m_allowFiltering;
    }

    public boolean isAllowFilteringSet()
    {
        return m_allowFilteringSet;
    }

    public void setAllowFiltering(boolean allowFiltering)
    {
        m_allowFiltering = allowFiltering;
        m_allowFilteringSet = true;
    }

    public boolean isAllowSearching()
    {
        return m_allowSearching;
    }

    public boolean isAllowSearchingSet()
    {
        return m_allowSearchingSet;
    }

    public void setAllowSearching(boolean allowSearching)
    {
        m_allowSearching = allowSearching;
        m_allowSearchingSet = true;
    }

    /** A negative width is no width. */
    public int getDefaultWidth()
    {
        return m_defaultWidth;
    }

    public void setDefaultWidth(int defaultWidth)
    {
        m_defaultWidth = defaultWidth;
    }

    /** 1, 2 and 3 are left, center and right; 0 is none. */
    public int getAlignment()
    {
        return m_alignment;
    }

    public void setAlignment(int alignment)
    {
        m_alignment = alignment;
    }

    public int getHeaderAlignment()
    {
        return m_headerAlignment;
    }

    public void setHeaderAlignment(int headerAlignment)
    {
        m_headerAlignment = headerAlignment;
    }

    public boolean isPrimary()
    {
        return m_primary;
    }

    public void setPrimary(boolean primary)
    {
        m_primary = primary;
    }

    public boolean isTreeColumn()
    {
        return m_treeColumn;
    }

    public void setTreeColumn(boolean treeColumn)
    {
        m_treeColumn = treeColumn;
    }

    /** Appends a valid value of the column. */
    public void addEnumerator(String value)
    {
        // Vector.addElement appends without checking, so adding the same value twice lists it
        // twice.
        m_enumerators.addElement(value);
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
