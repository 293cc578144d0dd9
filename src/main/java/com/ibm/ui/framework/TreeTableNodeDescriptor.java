/*
 * Extends a tree node descriptor with an array of item descriptors holding the node's per-column
 * values. Each constructor hands its node arguments to the NodeDescriptor constructor of the same
 * shape and keeps the array reference as given. getColumnData and setColumnData read and replace
 * that same reference.
 */
package com.ibm.ui.framework;

public class TreeTableNodeDescriptor extends NodeDescriptor
{
    /**
     * Stays null after the no-argument constructor until setColumnData is called.
     */
    private ItemDescriptor[] m_ids = null;

    public TreeTableNodeDescriptor()
    {
    }

    public TreeTableNodeDescriptor(String name, String title, ItemDescriptor[] ids)
    {
        super(name, title);
        m_ids = ids;
    }
    
    public TreeTableNodeDescriptor(String name, String title, ItemDescriptor[] ids, String uri, String uriOpened)
    {
        super(name, title, uri, uriOpened);
        m_ids = ids;
    }
    
    public TreeTableNodeDescriptor(String name, String title, ItemDescriptor[] ids, EventTask[] eventTasks)
    {
        super(name, title, eventTasks);
        m_ids = ids;
    }

    public TreeTableNodeDescriptor(String name, String title, ItemDescriptor[] ids, String uri, String uriOpened, EventTask[] eventTasks)
    {
        super(name, title, uri, uriOpened, eventTasks);
        m_ids = ids;
    }

    public ItemDescriptor[] getColumnData()
    {
        return m_ids;
    }

    public void setColumnData(ItemDescriptor[] ids)
    {
        m_ids = ids;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
