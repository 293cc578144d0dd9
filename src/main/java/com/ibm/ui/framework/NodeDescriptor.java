/*
 * Describes one tree node by its name, title and event tasks, plus a closed and an opened image
 * source and flags for being a leaf and being shown expanded. UIRendererListener keeps a tree's
 * elements as selectable only when their descriptor is a NodeDescriptor.
 */
package com.ibm.ui.framework;

/**
 * A tree node: its image, the image shown while it is opened, whether it is a leaf and whether
 * it is to be shown expanded.
 */
public class NodeDescriptor extends AbstractDescriptor
{
    private String m_imageSrc;
    /**
     * Null unless a four- or five-argument constructor or setImageSrcOpened sets it.
     */
    private String m_imageSrcOpened;
    /**
     * False until setLeaf is called, because no constructor sets it.
     */
    private boolean m_leaf;
    /**
     * False until setExpandRequested is called, because no constructor sets it.
     */
    private boolean m_expandRequested;

    public NodeDescriptor()
    {
    }

    public NodeDescriptor(String name, String title)
    {
        super(name, title);
    }

    /**
     * Stores both image sources exactly as given.
     */
    public NodeDescriptor(String name, String title, String uri, String uriOpened)
    {
        super(name, title);
        m_imageSrc = uri;
        m_imageSrcOpened = uriOpened;
    }

    public NodeDescriptor(String name, String title, EventTask[] eventTasks)
    {
        super(name, title, eventTasks);
    }

    public NodeDescriptor(String name, String title, String uri, String uriOpened, EventTask[] eventTasks)
    {
        super(name, title, eventTasks);
        m_imageSrc = uri;
        m_imageSrcOpened = uriOpened;
    }

    public boolean isLeaf()
    {
        return m_leaf;
    }

    public void setLeaf(boolean leaf)
    {
        m_leaf = leaf;
    }

    public String getImageSrc()
    {
        return m_imageSrc;
    }

    public void setImageSrc(String uri)
    {
        m_imageSrc = uri;
    }

    public String getImageSrcOpened()
    {
        return m_imageSrcOpened;
    }

    public void setImageSrcOpened(String uri)
    {
        m_imageSrcOpened = uri;
    }

    public boolean isExpandRequested()
    {
        return m_expandRequested;
    }

    public void setExpandRequested(boolean expandRequested)
    {
        m_expandRequested = expandRequested;
    }

    private static String Copyright()
    {
        return "(C)Copyright Example Corp. 2000, 2001";
    }
}
