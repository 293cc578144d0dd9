/*
 * Describes one list entry or table cell by its name, title, optional image source and event
 * tasks. There is a constructor for each mix of these.
 */
package com.ibm.ui.framework;

/**
 * An item: a list entry or a table cell. The uri is the source of its image.
 */
public class ItemDescriptor extends AbstractDescriptor
{
    /**
     * Null unless a constructor or setImageSrc sets it.
     */
    private String m_imageSrc;

    public ItemDescriptor()
    {
    }

    public ItemDescriptor(String name, String title)
    {
        super(name, title);
    }

    public ItemDescriptor(String name, String title, String uri)
    {
        super(name, title);
        m_imageSrc = uri;
    }

    public ItemDescriptor(String name, String title, EventTask[] eventTasks)
    {
        super(name, title, eventTasks);
    }

    /**
     * Sets the image source after the superclass has stored the name, title and tasks.
     */
    public ItemDescriptor(String name, String title, String uri, EventTask[] eventTasks)
    {
        super(name, title, eventTasks);
        m_imageSrc = uri;
    }

    public String getImageSrc()
    {
        return m_imageSrc;
    }

    public void setImageSrc(String uri)
    {
        m_imageSrc = uri;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
